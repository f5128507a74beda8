/*
 * Loads native news or video feed items through NewsRequester and turns each returned NewsItem
 * into IDPNativeData for a DP listener. The requesting flag lets an instance run one request at a
 * time: a call made while a request is pending returns silently, and the flag is cleared in the
 * success, empty-result and failure callbacks. News requests send the channel category, the source
 * "sdk_api" and an end_type of outside or inside. Video requests map the channel name to a source
 * and always use the category "open_sv_daoliu_card".
 */
package ad.mediation;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeDataPresenter {

    /**
     * True from the moment a request is sent until its callback runs; calls made in that window
     * are dropped without notifying their listener.
     */
    public boolean requesting = false;

    public void loadNewsData(IDPNativeData.DPNativeDataListener listener, DPWidgetNewsParams params) {
        // Without a listener there is nowhere to report an error, so the call is only logged and
        // dropped, and requesting is left unchanged.
        if (listener == null || params == null) {
            LG.d("NativePresenter", "NativeDataListener is null or params is null");//listener为null没法返回数据
            return;
        }
        if (requesting) return;
        requesting = true;

        Map<String, Object> extParams = new HashMap<>();
        // Example: params.mIsOutside true sends end_type "outside", and false sends "inside".
        extParams.put("end_type", params.mIsOutside ? "outside" : "inside");

        NewsRequester requester = NewsRequester.getInstance();
        ResponseCallback<NewsResponse> callback = new ResponseCallback<NewsResponse>() {
            @Override
            public void onSuccess(NewsResponse response) {
                List<NewsItem> newsData = response.getItems();
                LG.d("NativePresenter", "native data response: " + newsData.size());
                //判空，非空才有数据
                if (newsData.size() == 0) {
                    requesting = false;
                    listener.onDPError(-3, ErrorMessages.getMessage(-3));
                    return;
                }
                requesting = false;
                // Sized to the item count; each item becomes a NewsNativeData through
                // newNativeData, carrying the request's channel category.
                List<IDPNativeData> dpNativeDataList = new ArrayList<>(newsData.size());
                for (NewsItem newsItem : newsData) {
                    IDPNativeData nativeData = newNativeData(newsItem, params.mChannelCategory, params);
                    dpNativeDataList.add(nativeData);
                }
                listener.onDPNativeDataLoad(dpNativeDataList);
            }

            @Override
            public void onFailure(int code, String msg, @Nullable NewsResponse data) {
                LG.d("NativePresenter", "native data error: " + code + ", " + msg);
                requesting = false;
                listener.onDPError(code, msg);
            }
        };
        RequestParams requestParams = RequestParams.getInstance();
        requestParams.setCategory(params.mChannelCategory);
        requestParams.setSource("sdk_api");
        requestParams.setScene(params.mScene);
        requester.request(callback, requestParams, extParams);
    }

    public void loadVideoData(IDPNativeData.DPNativeDataListener listener, DPWidgetVideoParams params) {
        if (listener == null || params == null) {
            LG.d("NativePresenter", "NativeDataListener is null or params is null");//listener为null没法返回数据
            return;
        }
        // An empty channel is rejected before requesting is set, so later calls are not blocked.
        if (DigestUtils.isEmpty(params.mChannel)) {
            LG.d("NativePresenter", "channel is null");
            return;
        }
        if (requesting) return;
        requesting = true;
        String source = null;
        switch (params.mChannel) {
            case "channel_text_chain":
                source = "video_text_chain";
                break;
            case "channel_inner_push":
                source = "video_inner_push";
                break;
            case "channel_banner":
                source = "video_banner";
                break;
        }
        if (source == null) {
            LG.d("NativePresenter", "channel is illegal");
        }
        NewsRequester requester = NewsRequester.getInstance();
        ResponseCallback<NewsResponse> callback = new ResponseCallback<NewsResponse>() {
            @Override
            public void onSuccess(NewsResponse response) {
                List<NewsItem> newsData = response.getItems();
                LG.d("NativePresenter", "native data response: " + newsData.size());
                //判空，非空才有数据
                if (newsData.size() == 0) {
                    requesting = false;
                    listener.onDPError(-3, ErrorMessages.getMessage(-3));
                    return;
                }
                requesting = false;
                List<IDPNativeData> dpNativeDataList = new ArrayList<>(newsData.size());
                for (NewsItem newsItem : newsData) {
                    // Each video item is wrapped as BaseNativeData with the same fixed category
                    // the request uses.
                    IDPNativeData nativeData = new BaseNativeData(newsItem, "open_sv_daoliu_card");
                    dpNativeDataList.add(nativeData);
                }
                listener.onDPNativeDataLoad(dpNativeDataList);
            }

            @Override
            public void onFailure(int code, String msg, @Nullable NewsResponse data) {
                LG.d("NativePresenter", "native data error: " + code + ", " + msg);
                requesting = false;
                listener.onDPError(code, msg);
            }
        };
        RequestParams requestParams = RequestParams.getInstance();
        requestParams.setCategory("open_sv_daoliu_card");
        requestParams.setSource(source);
        requestParams.setScene(params.mScene);
        // Video requests also send the article level taken from params; unlike news requests, no
        // extra parameters map is passed.
        requestParams.setLevel(params.mArticleLevel.getLevel());
        requester.request(callback, requestParams, null);
    }

    /**
     * Builds the native wrapper for news items from the item, the category string and the original
     * params.
     */
    public final IDPNativeData newNativeData(NewsItem newsItem, String category, DPWidgetNewsParams params) {
        return new NewsNativeData(newsItem, category, params);
    }

}
