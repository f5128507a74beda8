package ad.mediation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A content-feed ad loaded for one ad code: rendered as a plain ad card. */
public class FeedAd {
    public final AdRequest request;
    public View adView;
    public String sourceName = "趣玩广告";
    public String description = "精彩内容，点击了解";
    public String buttonText = "立即查看";
    public String iconUrl;

    public FeedAd(AdRequest request) {
        this.request = request;
    }

    public interface FeedAdListener {
        void onAdShow();

        void onAdError(int code, String message);

        void onAdClick();
    }

    public View getAdView() {
        return adView;
    }

    public NewsItem getNewsItem() {
        return request.newsItem;
    }

    /** The dislike choice of an ad card: shown, a reason picked, or cancelled. */
    public interface DislikeListener {
        void onSelected(int position, String reason);

        void onShow();

        void onCancel();
    }

    public void render(Activity activity, final FeedAdListener listener) {
        card(activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        listener.onAdShow();
    }

    /** The plain ad card, made once: a news list's ads come with it from the load, a grid's with render. */
    public View card(Context context) {
        if (adView == null) {
            TextView view = new TextView(context);
            view.setText("广告");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.DKGRAY);
            adView = view;
        }
        return adView;
    }

    /** A long press on the card asks why the ad is not wanted. */
    public void bindDislike(final Activity activity, final DislikeListener listener) {
        final String[] reasons = {"不感兴趣"};
        card(activity).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(activity).setItems(reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelected(which, reasons[which]);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                }).show();
                listener.onShow();
                return true;
            }
        });
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** The small "广告" mark drawn after the description: a solid grey tag. */
    public Bitmap getAdLabel() {
        Bitmap label = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.GRAY);
        return label;
    }

    public void destroy() {
        adView = null;
    }
}
