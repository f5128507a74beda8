/*
 * Binds a news list row that shows a feed ad for its NewsItem. bind records the holder, styles the
 * row as a rounded white card when cardStyle is set, and loads an ad unless one is already kept.
 * onLoaded keeps the first ad only while this binder still owns the holder, and renderAd moves its
 * view into the ad frame and wires the dislike menu. onRecycled destroys the ad and forgets the
 * holder, so the next bind requests a new one.
 */
package ad.mediation;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.quwanba.R;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

public class NewsAdViewHolder extends ItemBinder<NewsItem> {

    /**
     * When true, rows get 12dp side margins, a white background and clipping to 15dp rounded
     * corners.
     */
    public boolean cardStyle;

    /**
     * Set in bind and cleared on recycle; onLoaded checks that its mBinder is still this binder
     * before keeping an ad.
     */
    public ItemHolder holder;
    /**
     * Non-null means a later bind reuses this ad rather than requesting again.
     */
    public FeedAd feedAd;

    public NewsAdViewHolder(NewsItem data, boolean cardStyle) {
        super(data);
        this.cardStyle = cardStyle;
    }

    public final void renderAd() {
        // Renders only when the loaded ad belongs to the same group id as the bound item. A late
        // ad for a recycled or rebound row never gets here: onLoaded drops it.
        if (mData != null && feedAd != null && feedAd.getNewsItem().getGroupId() == mData.getGroupId()) {
            // renderer view
            FrameLayout adFrame = (FrameLayout) holder.findView(R.id.ttdp_news_item_ad_frame_mix);
            showAd(holder, feedAd);
            View view = feedAd.getAdView();
            // Only a view with no parent is added, since addView throws for a view that already
            // has one; a rebind with the view still in place leaves the frame untouched.
            if (view != null && view.getParent() == null) {
                adFrame.removeAllViews();
                adFrame.addView(view);
            }
        }
    }

    @Override
    public void onRecycled(ItemHolder holder) {
        super.onRecycled(holder);
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        this.holder = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_news_ad_mix;
    }

    @Override
    public void adjustLayout(View itemView) {
        if (cardStyle) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params != null) {
                // The cast assumes the row lives in a RecyclerView, whose params carry the
                // margins.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) params;
                lp.leftMargin = DimenUtil.dp2px(12.0F);
                lp.rightMargin = DimenUtil.dp2px(12.0F);
                itemView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void bind(ItemHolder holder) {
        this.holder = holder;
        if (mData == null) {
            return;
        }
        if (cardStyle) {
            holder.itemView.setBackgroundColor(InnerManager.getContext().getResources().getColor(R.color.ttdp_white_color));
            holder.itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Computed from the current size, so the rounded corners follow any resize of
                    // the row.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), DimenUtil.dp2px(15.0F));
                }
            });
            holder.itemView.setClipToOutline(true);
        }

        loadAd(mData);
    }

    public final void loadAd(NewsItem newsItem) {
        // load ad
        if (feedAd == null) {
            // Requests in flight are not tracked: binding twice before a reply starts two loads,
            // and the second ad to arrive is destroyed by the feedAd check in onLoaded.
            AdRequest request = AdRequest.create();
            request.setCodeId(newsItem.getAdCodeId());
            request.setNewsItem(newsItem);
            AdManager.getInstance().loadFeedAd(adConfig, request, new AdLoader.LoadListener() {

                @Override
                public void onLoaded(List<FeedAd> items) {
                    if (items != null && !items.isEmpty()) {
                        // Only the first returned ad is used; load errors leave the slot empty. An
                        // ad that comes after unbind, once the holder shows another item, or after
                        // this row already has one, is destroyed rather than kept.
                        if (holder == null || holder.mBinder != NewsAdViewHolder.this || feedAd != null) {
                            items.get(0).destroy();
                            return;
                        }
                        feedAd = items.get(0);
                        renderAd();
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }

            });
        } else {
            // Reuses the kept ad; renderAd still checks it against the bound item's group id.
            renderAd();
        }
    }

    public final void showAd(ItemHolder holder, FeedAd ad) {
        if (ad == null || holder == null) {
            return;
        }

        Activity activity = null;
        if (holder.itemView.getContext() instanceof Activity) {
            activity = (Activity) holder.itemView.getContext();
        }
        // Without an Activity context the dislike menu is skipped, yet renderAd still shows the ad
        // view.
        if (activity == null) {
            return;
        }

        ad.bindDislike(activity, new FeedAd.DislikeListener() {

            @Override
            public void onSelected(int position, String reason) {
                // Any chosen reason asks the list to remove this item; position and reason are not
                // passed on.
                if (removeListener != null) {
                    removeListener.onRemove(null, mData);
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onCancel() {

            }

        });
    }
}
