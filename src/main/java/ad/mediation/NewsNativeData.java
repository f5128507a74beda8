package ad.mediation;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;

/** A native news item with the widget params it was loaded for. */
public class NewsNativeData extends BaseNativeData {
    public final DPWidgetNewsParams params;

    public NewsNativeData(NewsItem feed, String category, DPWidgetNewsParams params) {
        super(feed, category);
        this.params = params;
    }
}
