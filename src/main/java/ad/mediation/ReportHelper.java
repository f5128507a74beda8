package ad.mediation;

import android.os.Bundle;

import com.ad.android.alog.Alog;

public class ReportHelper {
    /** The log instance whose count is handed to report listeners; null until one is set. */
    public static Alog alog;

    /** "Bundle[{key=value, ...}]", nested bundles written the same way. */
    public static String stringify(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("Bundle[{");
        for (String key : bundle.keySet()) {
            if (builder.length() > 8) {
                builder.append(", ");
            }
            Object value = bundle.get(key);
            builder.append(key).append('=').append(value instanceof Bundle ? stringify((Bundle) value) : value);
        }
        return builder.append("}]").toString();
    }
}
