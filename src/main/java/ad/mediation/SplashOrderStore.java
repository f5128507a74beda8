/*
 * Keeps a daily counter in the splash_order preferences: checkReset stores today's yyyyMMdd date
 * and zeroes the order when the stored day differs, and increase adds one to the stored order.
 * Calling checkReset before increase is what makes the first request of a new day read 1.
 */
package ad.mediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

/** Numbers the splash requests of a day: 1 for the first, and from 1 again the next day. */
public class SplashOrderStore {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("splash_order", Context.MODE_PRIVATE);
    }

    public static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }

    public static void checkReset(Context context) {
        // The empty default means the very first run also resets.
        if (!today().equals(prefs(context).getString("day", ""))) {
            prefs(context).edit().putString("day", today()).putInt("order", 0).apply();
        }
    }

    public static void increase(Context context) {
        saveOrder(context, getOrder(context) + 1);
    }

    public static int getOrder(Context context) {
        return prefs(context).getInt("order", 0);
    }

    /**
     * apply writes in the background, but later reads of the same preferences see the value at
     * once.
     */
    public static void saveOrder(Context context, int order) {
        prefs(context).edit().putInt("order", order).apply();
    }
}
