package ad.mediation;

import java.util.Locale;

public class TextFormatter {
    /** Seconds as m:ss, e.g. 95 -> "01:35". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Cuts text longer than max characters to max characters and "...". */
    public static String ellipsize(String text, int max) {
        return text == null || text.length() <= max ? text : text.substring(0, max) + "...";
    }
}
