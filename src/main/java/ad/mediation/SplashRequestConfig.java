package ad.mediation;

import android.content.Context;

import com.app.quba.base.QubaApplication;
import com.app.quwanba.R;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.PangleNetworkRequestInfo;

/** The network a GroMore splash falls back to when its own config is not there yet: Pangle. */
public class SplashRequestConfig {
    public static GMNetworkRequestInfo get() {
        Context context = QubaApplication.getContext();
        return new PangleNetworkRequestInfo(context.getString(R.string.pangle_app_id), context.getString(R.string.pangle_splash_unit_id));
    }
}
