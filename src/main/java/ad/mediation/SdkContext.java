package ad.mediation;

import android.content.Context;

import com.bytedance.sdk.dp.utils.InnerManager;

/** The context the content SDK runs in. */
public class SdkContext {
    public static Context getContext() {
        return InnerManager.getContext();
    }
}
