package ad.mediation;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/** A list item that holds a native ad. */
public class AdItem {
    public TTNativeAd nativeAd;
}
