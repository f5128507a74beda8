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

    /** Counts from ten thousand in 万 (w) with up to the given decimals: 15300 -> "1.53w", 3200 -> "3200". */
    public static String formatCount(int count, int decimals) {
        if (count < 10000) return String.valueOf(count);
        java.math.BigDecimal w = java.math.BigDecimal.valueOf(count).divide(java.math.BigDecimal.valueOf(10000), decimals, java.math.RoundingMode.DOWN);
        return w.stripTrailingZeros().toPlainString() + "w";
    }
}
