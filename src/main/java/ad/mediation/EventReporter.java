package ad.mediation;

import java.util.Map;

/** Behaviour events with their parameters; like Analytics, they go to the log. */
public class EventReporter {
    public static void report(String event, String packageName, String className, Map<String, Object> params) {
        Logger2.log(Analytics.TAG, event + " " + packageName + "/" + className + " " + params);
    }
}
