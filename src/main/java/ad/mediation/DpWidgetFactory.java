/*
 * Holds a single shared instance over DPSdk. init passes the listener in a DPSdkConfig, and the
 * create methods ask DPSdk.factory() for a grid widget or a one-tab news widget.
 */
package ad.mediation;

import android.app.Application;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;

/** Starts the ByteDance content SDK and makes its widgets for the app's content pages. */
public class DpWidgetFactory {
    private static final DpWidgetFactory instance = new DpWidgetFactory();

    public static DpWidgetFactory getInstance() {
        return instance;
    }

    public void init(Application application, DPSdkConfig.InitListener listener) {
        DPSdk.init(application, new DPSdkConfig(listener));
    }

    public IDPWidget createGridWidget(DPWidgetGridParams params) {
        return DPSdk.factory().createGrid(params);
    }

    public IDPWidget createNewsWidget(DPWidgetNewsParams params) {
        return DPSdk.factory().createNewsOneTab(params);
    }
}
