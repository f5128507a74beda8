/*
 * Formats an object for reporting by casting it to Bundle; a non-Bundle argument throws
 * ClassCastException.
 */
package ad.mediation;

import android.os.Bundle;

public class BundleStringifier implements Serializer {
    @Override
    public String format(Object o) {
        return ReportHelper.stringify((Bundle) o);
    }
}
