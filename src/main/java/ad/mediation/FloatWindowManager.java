/*
 * Builds and drives the coin float window as a tagged view inside an activity's content frame.
 * attach creates it once per activity and fills it from FeedCacheManager's current state. The
 * other methods look the window up by tag through getWindow and skip their work when it is absent,
 * except showFloatWindow, which attaches first. Every method works on whatever activity it is
 * given, so each page's window is handled separately.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The coin float window over a content page: a progress bar of the reading round and a label
 * with the round's coins or the last tip. One window per activity, kept in its content view.
 */
public class FloatWindowManager {
    private static final FloatWindowManager instance = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return instance;
    }

    public View getWindow(Activity activity) {
        // a fragment's page that is gone (home closing) has no window
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        // The tag is the class object itself, so the lookup finds only the box made by attach.
        return content == null ? null : content.findViewWithTag(FloatWindowManager.class);
    }

    /** Puts the window on the activity (once) and shows it with the current channel's progress. */
    public void attach(Context context, Activity activity) {
        View window = getWindow(activity);
        if (window == null) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            // The tag getWindow searches for; without it each attach would add another box.
            box.setTag(FloatWindowManager.class);
            box.setBackgroundColor(0xCCFFF3E0);
            // Child order matters: the bar must be child 0 and the label child 1, because
            // updateProgress and label read them by index.
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            // A max of 100 matches updateProgress, which scales the 0 to 1 progress to percent.
            bar.setMax(100);
            box.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView label = new TextView(activity);
            label.setTextColor(0xFFE65100);
            label.setGravity(Gravity.CENTER);
            box.addView(label);
            // 72 dp in pixels; at density 3 this is 216 px wide.
            int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(box, new FrameLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            window = box;
        }
        window.setVisibility(View.VISIBLE);
        // attach always resets the label to the default coin, replacing any tip shown before.
        label(window).setText("+" + FeedCacheManager.DEFAULT_COIN);
        FeedCacheManager feed = FeedCacheManager.getInstance();
        // Shows the progress of the channelType channel, which is not necessarily the one
        // FeedCacheManager is counting.
        updateProgress(activity, feed.getProgress(feed.channelType), FeedCacheManager.DEFAULT_COIN, FeedCacheManager.ROUND_SECONDS, feed.getWindowRect());
    }

    public void detach(Activity activity) {
        View window = getWindow(activity);
        if (window != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
    }

    public void setClickListener(Activity activity, final FloatClickListener listener) {
        View window = getWindow(activity);
        // Only a window that already exists gets the listener, so call this after attach.
        if (window != null) {
            window.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }

    public void showFloatWindow(Activity activity, int screenY, int headerHeight, int defaultCoin, boolean required, String logoUrl) {
        if (getWindow(activity) == null) {
            attach(activity.getApplicationContext(), activity);
        }
        View window = getWindow(activity);
        window.setVisibility(View.VISIBLE);
        // A screenY of 0 or less keeps the current vertical place; otherwise the window goes below
        // the header, for example 300 + 120 = 420.
        if (screenY > 0) {
            window.setY(screenY + headerHeight);
        }
        label(window).setText("+" + defaultCoin);
    }

    public void updateProgress(Activity activity, float progress, int defaultCoin, int totalDuration, FeedCacheManager.FloatWindowRect rect) {
        View window = getWindow(activity);
        if (window == null) return;
        ((ProgressBar) ((ViewGroup) window).getChildAt(0)).setProgress((int) (progress * 100));
        if (rect != null) {
            window.setX(rect.x);
            window.setY(rect.y);
        }
    }

    public void hideFloatWindow(Activity activity) {
        View window = getWindow(activity);
        if (window != null) window.setVisibility(View.GONE);
    }

    public void restoreFloatWindow(Activity activity) {
        View window = getWindow(activity);
        if (window != null) window.setVisibility(View.VISIBLE);
    }

    public void showTip(Activity activity, String tip) {
        View window = getWindow(activity);
        if (window != null) label(window).setText(tip);
    }

    private TextView label(View window) {
        return (TextView) ((ViewGroup) window).getChildAt(1);
    }

    public interface FloatClickListener {
        void onClick(View view);
    }
}
