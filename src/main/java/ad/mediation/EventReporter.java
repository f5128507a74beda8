package ad.mediation;

import java.util.HashMap;
import java.util.Map;

/** Behaviour events with their parameters; like Analytics, they go to the log. */
public class EventReporter {
    public static void report(String event, String packageName, String className, Map<String, Object> params) {
        Logger2.log(Analytics.TAG, event + " " + packageName + "/" + className + " " + params);
    }

    /** A click on a content item: its label, place and scene, with the item's group id. */
    public static void reportClick(String label, int position, String scene, NewsItem item, Map<String, Object> extra) {
        Map<String, Object> params = new HashMap<>();
        if (extra != null) params.putAll(extra);
        params.put("position", position);
        params.put("scene", scene);
        params.put("group_id", item.getGroupId());
        report("click_" + label, null, null, params);
    }
}
