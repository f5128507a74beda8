package ad.mediation;

import java.util.HashMap;
import java.util.Map;

/** Reports what a content page could not open (e.g. a missing app) under its tag. */
public class AppInstallReporter {
    public final String tag;

    public AppInstallReporter(String tag) {
        this.tag = tag;
    }

    public void report(String event, String category, String scene, long groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("category", category);
        params.put("scene", scene);
        params.put("group_id", groupId);
        EventReporter.report(event, tag, AppInstallReporter.class.getSimpleName(), params);
    }
}
