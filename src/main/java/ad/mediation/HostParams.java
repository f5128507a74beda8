package ad.mediation;

import java.util.HashMap;

/** Parameters a host hands to a ViewHost when binding it. */
public class HostParams extends HashMap<String, Object> {
}
