package ad.mediation;

import java.util.Locale;

public class TextFormatter {
    /** Seconds as m:ss, e.g. 95 -> "01:35". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
