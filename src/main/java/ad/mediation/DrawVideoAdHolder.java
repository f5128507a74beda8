/*
 * Binds one video ad in a vertical feed. render() fills a small card every time, and when
 * displayType is 1 it also fills a big card with an icon, title, description, button and close
 * view. After render(), each updateProgress() call may queue one delayed fade-in of the big card
 * on the main-thread handler. The revealPending and closed flags stop duplicate or unwanted
 * reveals, and reset() hides both cards and drops any queued reveal. render() must run before the
 * other overrides, because they read the view fields it assigns.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.quwanba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频广告 holder
 */
public class DrawVideoAdHolder extends AdViewBinder {
    /**
     * Bound to the main looper so the delayed reveal touches views on the UI thread; reset()
     * clears every callback queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public View smallCardLayout;
    public View smallCardButton;

    public View bigCardLayout;
    public ImageView bigCardIcon;
    public TextView bigCardTitle;
    public TextView bigCardDesc;
    public TextView enterRoomText;
    public View bigCardButton;
    public View closeView;

    /**
     * Created lazily by obtainFadeAnimation() and reused for every reveal of this holder.
     */
    public Animation fadeAnimation;
    /** A reveal is posted and has not run yet. */
    public boolean revealPending;
    /** The user closed the big card of this ad. */
    public boolean closed;

    public DrawVideoAdHolder(View adViewRoot, FeedAd adInfo) {
        super(adViewRoot, adInfo);
    }

    /**
     * Builds the 0-to-1 alpha fade on the first call, 500 ms with an accelerating curve, and
     * returns that same instance on later calls.
     */
    public final Animation obtainFadeAnimation() {
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeAnimation.setDuration(500);
            fadeAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeAnimation;
    }

    @Override
    public void render() {
        // The small card is filled and shown for every displayType; the source name gets an "@"
        // prefix, so "Shop" becomes "@Shop", and appendIcon combines the description with the ad
        // label.
        smallCardLayout = adView.findViewById(R.id.ttdp_draw_item_video_ad_small_card2_layout); // card 2
        ((TextView) (smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source))).setText(String.format("@%s", adInfo.getSourceName()));
        ((TextView) (smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv)))
                .setText(appendIcon(smallCardLayout.getContext(), adInfo.getDescription(), adInfo.getAdLabel()));
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        ((TextView) (smallCardLayout.findViewById(R.id.ttdp_enter_live_room_tv))).setText(adInfo.getButtonText());
        smallCardLayout.setVisibility(View.VISIBLE);

        // Only displayType 1 has a big card; for other types the big-card fields stay unassigned.
        if (displayType != 1) {
            return;
        }

        bigCardLayout = adView.findViewById(R.id.ttdp_draw_item_video_ad_big_card1_layout); // card 1
        bigCardIcon = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        bigCardTitle = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        bigCardDesc = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        enterRoomText = bigCardLayout.findViewById(R.id.ttdp_enter_live_room_tv);
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        closeView = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);

        // The icon is center-cropped into a 30 dp square, converted to pixels by DimenUtil.dp2px.
        ImageRequest imageRequest = ImageLoader2
                .with(bigCardIcon.getContext())
                .load(adInfo.getIconUrl());
        imageRequest.centerCrop();
        imageRequest.resize(DimenUtil.dp2px(30.0f), DimenUtil.dp2px(30.0f));
        imageRequest.into(bigCardIcon);
        bigCardTitle.setText(adInfo.getSourceName());
        bigCardDesc.setText(adInfo.getDescription());
        enterRoomText.setText(adInfo.getButtonText());

        // Closing hides the big card for the rest of this ad; later progress ticks leave it hidden.
        closed = false;
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closed = true;
                bigCardLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void reset() {
        if (smallCardLayout != null) {
            smallCardLayout.setVisibility(View.GONE);
        }
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        mainHandler.removeCallbacksAndMessages(null);
        revealPending = false;
    }

    @Override
    public void updateProgress(long curVal, long maxVal) {
        // Progress ticks do nothing without a big card (displayType other than 1), once it is
        // showing or closed, or while a reveal is pending, so only one reveal is queued at a time.
        if (displayType != 1 || closed || revealPending || bigCardLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // The big card fades in 5000 ms after a progress tick, not right away. reset() cancels a
        // pending reveal.
        revealPending = true;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the fade starts, so a later tick can queue another
                // reveal if the card is hidden again.
                revealPending = false;
                bigCardLayout.startAnimation(obtainFadeAnimation());
                bigCardLayout.setVisibility(View.VISIBLE);
            }
        }, 5000);
    }

    @Override
    public List<View> getClickViews() {
        // Both card layouts, exactly as render() assigned them, are passed as the clickable areas.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(smallCardLayout);
        clickViews.add(bigCardLayout);
        return clickViews;
    }

    @Override
    public List<View> getCreativeViews() {
        // The small card's button is always a creative view; the big card's icon, title,
        // description and button are added only for displayType 1.
        List<View> cvs = new ArrayList<>();
        cvs.add(smallCardButton);
        if (displayType == 1) {
            cvs.add(bigCardIcon);
            cvs.add(bigCardTitle);
            cvs.add(bigCardDesc);
            cvs.add(bigCardButton);
        }
        return cvs;
    }
}
