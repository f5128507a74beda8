/*
 * Wraps the "dp_plugin" SharedPreferences of the SDK's context with put and remove helpers, each
 * written asynchronously through apply(). reset() wipes the whole file and then marks the plugin
 * as not loaded in PluginLoader.
 */
package ad.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.dp.utils.InnerManager;

/** The content SDK's plugin settings (preferences "dp_plugin"); reset() clears them, back to the built-in mode. */
public class PluginStore {
    private final SharedPreferences sp;

    private PluginStore(SharedPreferences sp) {
        this.sp = sp;
    }

    public static PluginStore getPreferences() {
        // A new wrapper on each call, but getSharedPreferences returns the same preferences object
        // for the same name, so all wrappers share one store.
        return new PluginStore(InnerManager.getContext().getSharedPreferences("dp_plugin", Context.MODE_PRIVATE));
    }

    public static void reset() {
        getPreferences().sp.edit().clear().apply();
        PluginLoader.getInstance().setLoaded(false);
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
