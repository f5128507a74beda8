package ad.mediation;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 与广告相关的视图创建工厂接口
 *
 */
public interface AdViewFactory {

    /**
     * 创建广告容器视图
     * @param context context
     * @param adSlot 广告配置
     * @return 广告容器
     */
    @NonNull
    NativeAdView createView(Context context, AdSlot adSlot);

}
