/*
 * Holds process-wide settings as mutable static fields: an enabled flag, app context, reporter,
 * extra JSON parameters, headers and an HTTP service.
 */
package ad.mediation;

import android.content.Context;

import com.bytedance.csj.apm.net.DefaultHttpServiceImpl;
import com.bytedance.services.apm.api.IHttpService;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class ApmConfig {

    public static boolean enabled;
    public static Context appContext;
    public static MarkerInterface reporter;
    public static JSONObject extraParams = new JSONObject();

    static {
        // Runs when the class loads, after extraParams is set but before headers, httpService and
        // initFlag, because static initializers run in textual order.
        new ApmDefaults();
    }

    public static Map<String, String> headers = Collections.emptyMap();
    public static IHttpService httpService = new DefaultHttpServiceImpl();
    public static boolean initFlag = false;

    public static boolean isEnabled() {
        return enabled;
    }

}
