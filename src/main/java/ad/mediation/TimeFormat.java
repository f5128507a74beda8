/*
 * Formats a count of seconds as a zero-padded clock string.
 */
package ad.mediation;

import java.util.Locale;

public class TimeFormat {
    /** Seconds as hours:minutes:seconds, e.g. 3725 gives "01:02:05". */
    public static String formatSeconds(int seconds) {
        // Hours do not wrap at 24, so 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
