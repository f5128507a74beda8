package ad.mediation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.quba.base.QubaApplication;

/** The app-store rating that the reward dialogs ask for once: a flag, and the store's page. */
public class ScoreHelper {
    public static boolean hasScored() {
        return (boolean) PrefsHelper.get(QubaApplication.getContext(), "file_user_data", "has_scored", false);
    }

    public static void markScored() {
        PrefsHelper.put(QubaApplication.getContext(), "file_user_data", "has_scored", true);
    }

    public static void openMarket() {
        Context context = QubaApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK is needed because an application context, not an Activity, starts the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts only when an installed app handles the link, so a device without a store does
        // nothing instead of throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
