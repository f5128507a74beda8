package ad.mediation;

import android.app.Activity;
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

    public void render(Activity activity, final FeedAdListener listener) {
        if (adView == null) {
            TextView view = new TextView(activity);
            view.setText("广告");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.DKGRAY);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
            adView = view;
        }
        listener.onAdShow();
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
