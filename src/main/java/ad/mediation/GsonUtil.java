/*
 * One shared Gson for the app; fromJson takes a Type so generic targets work, and callers cast the
 * result.
 */
package ad.mediation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    public static final Gson GSON = new Gson();

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
