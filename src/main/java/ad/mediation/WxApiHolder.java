/*
 * Keeps one WeChat OpenSDK IWXAPI for the whole process. The first getInstance creates it with the
 * wx_app_id string and registers that id; every later call returns the same handle.
 */
package ad.mediation;

import android.content.Context;

import com.app.quwanba.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** The app's one WeChat OpenSDK handle, registered with the app id (string wx_app_id). */
public class WxApiHolder {
    public static WxApiHolder instance;
    public final IWXAPI api;

    public static synchronized WxApiHolder getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the handle does not keep alive the activity
            // that called first.
            instance = new WxApiHolder(context.getApplicationContext());
        }
        return instance;
    }

    public WxApiHolder(Context context) {
        String appId = context.getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
    }

    public IWXAPI getApi() {
        return api;
    }
}
