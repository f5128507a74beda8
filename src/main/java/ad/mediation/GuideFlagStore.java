package ad.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.quba.base.QubaApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * One-time guide flags ("personal_privacy", "is_first_feed_guide", ...) in the prefs file
 * file_user_data: a flag is true until it is removed, that is, until its guide has been done.
 */
public class GuideFlagStore {
    public static GuideFlagStore instance = new GuideFlagStore();
    public final Map<String, FlagListener> listeners = new HashMap<>();

    public interface FlagListener {
        void onFlagChanged(boolean shown);
    }

    public static GuideFlagStore getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return QubaApplication.getContext().getSharedPreferences("file_user_data", Context.MODE_PRIVATE);
    }

    public void addListener(String key, FlagListener listener) {
        listeners.put(key, listener);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    /** Tells the key's listener the flag's value. */
    public void fetch(String key) {
        FlagListener listener = listeners.get(key);
        if (listener != null) {
            listener.onFlagChanged(prefs().getBoolean(key, true));
        }
    }

    public void remove(String key) {
        prefs().edit().putBoolean(key, false).apply();
    }
}
