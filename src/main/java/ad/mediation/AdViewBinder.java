/*
 * Base for views that show one FeedAd: it holds the ad view, the ad data, a display type (1 by
 * default) and an icon flag, while subclasses supply rendering, progress updates, reset and the
 * lists of creative and clickable views.
 */
package ad.mediation;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import java.util.List;

public abstract class AdViewBinder {
    public View adView;
    public FeedAd adInfo;
    public int displayType = 1;
    public boolean showIcon;

    public AdViewBinder(View adView, FeedAd adInfo) {
        this.adView = adView;
        this.adInfo = adInfo;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public CharSequence appendIcon(Context context, String sourceStr, Bitmap icon) {
        if (!showIcon) {
            return sourceStr;
        }
        // Two spaces are appended and the span sits on the second one, leaving the first as a gap:
        // "Ad" becomes "Ad  " and the icon covers index 3 to 4.
        SpannableString ss = new SpannableString(sourceStr + "  ");
        IconSpan iconSpan = new IconSpan(context, icon);
        ss.setSpan(iconSpan, sourceStr.length() + 1, sourceStr.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public abstract void render();

    public abstract void updateProgress(long current, long duration);

    public abstract void reset();

    public abstract List<View> getCreativeViews();

    public abstract List<View> getClickViews();
}
