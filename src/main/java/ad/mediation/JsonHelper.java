/*
 * Holds one Gson instance that callers share through GSON or getGson instead of building their
 * own.
 */
package ad.mediation;

import com.google.gson.Gson;

public class JsonHelper {
    public static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
