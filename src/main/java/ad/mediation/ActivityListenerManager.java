package ad.mediation;

import java.util.ArrayList;
import java.util.List;

/** The activities that take part as listeners while they are alive (see QubaBaseActivity). */
public class ActivityListenerManager {
    public static ActivityListenerManager instance = new ActivityListenerManager();
    public final List<ActivityListener> listeners = new ArrayList<>();

    public interface ActivityListener {
    }

    public static ActivityListenerManager getInstance() {
        return instance;
    }

    public void register(ActivityListener listener) {
        listeners.add(listener);
    }

    public void unregister(ActivityListener listener) {
        listeners.remove(listener);
    }
}
