/*
 * Walks the app's launch chain one Activity at a time. Each Activity is built from the intent that
 * the previous screen started, and the main looper is run with real pauses so that network replies
 * can land. The screen and any showing dialog are then dumped. The privacy dialog's button is
 * found by resource name at run time rather than by a compiled id, and the shot field numbers
 * every picture across the run.
 */
package com.app.quba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The start: runs the stand-in server, boots the app from the manifest's launcher and plays the
 * system's part by starting each Activity that the app starts. The user's one part is to agree to
 * the privacy dialog on the first run. Each screen is printed with its visible texts and drawn to
 * target/screens/. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Numbers the pictures across the whole run, so two pictures of one Activity never share a
     * file name.
     */
    int shot;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first Activity in this package that answers the launcher intent.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // At most five screens are followed, and the walk stops early once no further Activity was
        // started.
        for (int step = 0; intent != null && step < 5; step++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Six seconds of looper time, taken in the 100 ms steps of settle.
            settle(6000);
            show(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog != null && dialog.isShowing()
                    ? dialog.findViewById(activity.getResources().getIdentifier("dialog_ok", "id", activity.getPackageName())) : null;
            if (agree != null) {
                System.out.println("-- agreeing to the privacy dialog");
                agree.performClick();
                settle(2000);
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started intents without a component, such as implicit ones, are skipped because the
            // loop needs a class name to build.
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        server.stop();
    }

    /** Runs the main looper, with the clock, for the given time (server replies come meanwhile). */
    static void settle(long millis) throws InterruptedException {
        // Each 100 ms of looper time is followed by 20 ms of real sleep, so background threads get
        // wall-clock time to post their replies; the looper clock runs five times faster than real
        // time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    void show(Activity activity) throws Exception {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        System.out.println("== screen: " + activity.getClass().getName() + (roots.size() > 1 ? " + dialog" : ""));
        File dir = new File("target/screens");
        dir.mkdirs();
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("   texts: " + texts);
            // A view never laid out has zero size, and createBitmap rejects zero dimensions, so
            // each side is at least 1.
            int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file);
        }
    }

    static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
