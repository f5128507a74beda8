/*
 * Adapts a BaseNativeData to DPBanner's item interface by reading the object's mFeed field through
 * reflection and returning it as a NewsItem.
 */
package ad.mediation;

import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.utils.Reflector;

public class NativeFeedWrapper implements DPBanner.a_2<NewsItem> {
    public BaseNativeData nativeData;

    public NativeFeedWrapper(BaseNativeData nativeData) {
        this.nativeData = nativeData;
    }

    @Override
    public NewsItem a() {
        try {
            // The class is looked up by name with this class's loader; on a reflection failure the
            // trace is printed and null is returned, so callers must handle null.
            return Reflector.on("com.bytedance.sdk.dp.host.core.bunative.BaseNativeData", true, getClass().getClassLoader())
                    .field("mFeed").get(nativeData);
        } catch (Reflector.DPReflectedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
