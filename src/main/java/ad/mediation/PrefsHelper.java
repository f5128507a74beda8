/*
 * Stores and reads single SharedPreferences values, choosing the typed put or get from the runtime
 * type of the value or of the default. Calls without a file name use the file "default", and
 * writes are applied asynchronously.
 */
package ad.mediation;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences by value type; without a file name the values go to the file "default". */
public class PrefsHelper {
    public static final String DEFAULT_FILE = "default";

    public static void put(Context context, String key, Object value) {
        put(context, DEFAULT_FILE, key, value);
    }

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so null becomes
            // "null" and must be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return get(context, DEFAULT_FILE, key, defaultValue);
    }

    /** The stored value, of defaultValue's type, or defaultValue when there is none. */
    public static Object get(Context context, String file, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // The default's type picks the getter; reading a key stored under another type makes
        // SharedPreferences throw ClassCastException, e.g. storing 5 and reading with default 5L.
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // A default of any other non-String type throws ClassCastException at this cast; a null
        // default returns the stored string or null.
        return prefs.getString(key, (String) defaultValue);
    }
}
