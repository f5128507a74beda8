/*
 * Binds video entries in a news detail page's related list. isForItem accepts only NewsItem
 * objects that are videos, and getLayoutId picks the normal or extra-large-font layout from a
 * global setting. fillData shows the title, source, duration, comment count and a cover image,
 * with the title color chosen by read state. A click builds detail parameters from the clicked
 * item and the detail callback, passes them to DPNewsDetailActivity.a, notifies the callback, and
 * forwards event fields to an optional listener. It then marks the item read both on the item and
 * in ReadRecorder. setDetailCallback must be called before any click, since onItemClick uses the
 * callback without a null check.
 */
package ad.mediation;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.app.quwanba.R;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻详情页相关视频
 */
public class NewsRelatedVideoBinder extends BaseGridItem {
    /**
     * Supplies the parent news, detail parameters and page config for every click.
     */
    public RelatedNewsPresenter.DetailCallback mCallback;

    public void setDetailCallback(RelatedNewsPresenter.DetailCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onItemClick(ItemHolder holder, Object item, int position) {
        // A null holder, or an item that is not a NewsItem, ignores the click.
        if (holder == null || !(item instanceof NewsItem)) {
            return;
        }
        NewsItem newsItem = (NewsItem) item;
        NewsDetailParams params = NewsDetailParams.obtain();
        params.setRelated(true, mCallback.getParentNews());
        params.setCategory(mCallback.getDetailParams().category);
        params.setPageConfig(mCallback.getPageConfig());
        params.setFeed(newsItem);
        params.setWidgetParams(mCallback.getDetailParams().widgetParams);
        DPNewsDetailActivity.a(params);

        mCallback.onRelatedNewsClick();

        // The event map is built only when widget parameters with a listener are present.
        if (mCallback.getDetailParams().widgetParams != null && mCallback.getDetailParams().widgetParams.mListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", newsItem.getGroupId());
            map.put("category_name", mCallback.getDetailParams().category);
            map.put("enter_from", EnterFromUtils.getEnterFrom(mCallback.getDetailParams().category, true));
            // The content type is derived from the item's video flag, not from the layout used.
            map.put("content_type", newsItem.isVideo() ? "video" : "text");
            map.put("title", newsItem.getTitle());
            map.put("video_duration", newsItem.getVideoDuration());
            map.put("video_size", newsItem.getVideoSize());
            map.put("category", newsItem.getCategory());
            // author_name is left out of the map when the item has no user.
            if (newsItem.getUser() != null) {
                map.put("author_name", newsItem.getUser().getName());
            }
            map.put("is_stick", newsItem.isStick());
            map.put("cover_list", newsItem.getImageList());
            mCallback.getDetailParams().widgetParams.mListener.onDPRelatedNewsClick(map);
        }

        // Read state is recorded on the item and in ReadRecorder, and the title color is changed
        // in place so the row updates without rebinding.
        newsItem.setRead(true);
        holder.setTextColor(R.id.ttdp_news_title, InnerManager.getContext().getResources().getColor(R.color.ttdp_news_source_text_color));

        ReadRecorder.getInstance().markRead(newsItem.getGroupId());
    }

    @Override
    public Object getLayoutId() {
        // The layout follows the global font style, and fillData uses the same check to choose
        // image sizes.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_related_video_xl_font;
        } else {
            return R.layout.ttdp_item_news_related_video;
        }
    }

    @Override
    public boolean isForItem(Object item, int position) {
        // A null item or any non-NewsItem fails the instanceof test and is rejected.
        NewsItem news = item instanceof NewsItem ? (NewsItem) item : null;
        if (news == null) {
            return false;
        }
        return news.isVideo();
    }

    @Override
    public void fillData(ItemHolder holder, Object item, int position) {
        if (holder == null || !(item instanceof NewsItem)) {
            return;
        }
        NewsItem newsItem = (NewsItem) item;
        holder.setText(R.id.ttdp_news_title, newsItem.getTitle());
        // The source text is passed to TextFormatter.ellipsize with a limit of 12.
        holder.setText(R.id.ttdp_news_source, TextFormatter.ellipsize(newsItem.getSource(), 12));
        holder.setText(R.id.ttdp_news_tv_video_duration, TextFormatter.formatDuration(newsItem.getVideoDuration()));
        int comment = newsItem.getCommentCount();
        String unit = "";
        // Counts of 10000 and above are shown in units of 万 using integer division: 25800 becomes
        // "2万", while 9999 stays "9999".
        if (comment >= 10000) {
            comment = comment / 10000;
            unit = "万";
        }
        holder.setText(R.id.ttdp_news_comment_count, comment + unit);

        // Either read flag is enough to draw the title in the read color.
        if (newsItem.isRead() || ReadRecorder.getInstance().isRead(newsItem.getGroupId())) {
            holder.setTextColor(R.id.ttdp_news_title, InnerManager.getContext().getResources().getColor(R.color.ttdp_news_source_text_color));
        } else {
            holder.setTextColor(R.id.ttdp_news_title, InnerManager.getContext().getResources().getColor(R.color.ttdp_news_title_text_color));
        }

        // The cover image is preferred, then the first image in the list; if both are missing,
        // null is passed to loadImage.
        String image = null;
        if (newsItem.getCoverImage() != null) {
            image = newsItem.getCoverImage().getUrl();
        }
        if (image == null) {
            if (newsItem.getImageList() != null && !newsItem.getImageList().isEmpty()) {
                image = newsItem.getImageList().get(0).getUrl();
            }
        }

        // Half of each dimension resource is passed as the image width and height.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            holder.loadImage(R.id.ttdp_news_video_image, image, InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width_xl) / 2, InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height_xl) / 2);
        } else {
            holder.loadImage(R.id.ttdp_news_video_image, image, InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2, InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
        }
    }
}
