/*
 * Holds one shared, publicly mutable map of SDK parameters, seeded with a version entry.
 */
package ad.mediation;

import java.util.HashMap;
import java.util.Map;

public class SdkInfo {

    public static final Map<String, String> sdkParams = new HashMap<>();

    static {
        sdkParams.put("sdk-version", "2.6.4.13_for_bc");
    }

    public static Map<String, String> getSdkParams() {
        SdkContext.getContext();
        // The map is public, so a removed version entry is put back, and the same map instance is
        // returned to every caller.
        if (!sdkParams.containsKey("sdk-version")) {
            sdkParams.put("sdk-version", "2.6.4.13_for_bc");
        }
        return sdkParams;
    }
}
