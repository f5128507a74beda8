/*
 * Binds a news item with video into a row. It picks a larger-font layout when the SDK font setting
 * is extra large, then sets the duration text and loads a rounded cover image.
 */
package ad.mediation;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.app.quwanba.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.utils.InnerManager;

public class NewsVideoItem extends ItemBinder {

    public NewsVideoItem(NewsItem item, boolean dislike) {
        super(item, dislike);
    }

    @Override
    public int getLayoutId() {
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_video_xl_font;
        }
        return R.layout.ttdp_item_news_video;
    }

    @Override
    public void bind(ItemHolder holder) {
        super.bind(holder);
        if (mData == null) return;
        String imgUrl = null;
        NewsItem newsItem = (NewsItem) mData;
        holder.setText(R.id.ttdp_news_tv_video_duration, TextFormatter.formatDuration(newsItem.getVideoDuration()));
        if (newsItem.getCoverImage() != null) {
            imgUrl = newsItem.getCoverImage().getUrl();
        }
        // Falls back to the first image in the list when there is no cover image or its URL is
        // null; imgUrl can still end up null.
        if (imgUrl == null && newsItem.getImageList() != null && !newsItem.getImageList().isEmpty()) {
            imgUrl = newsItem.getImageList().get(0).getUrl();
        }
        DPRoundImageView ivCover = (DPRoundImageView) holder.findView(R.id.ttdp_news_video_image);
        ivCover.setCornerRadius(RemoteDataStore.getInstance().getImageCornerRadius());
        // The requested size is half the screen width by half the big-image height dimension.
        holder.loadImage(R.id.ttdp_news_video_image, imgUrl,
                DimenUtil.getScreenWidth(InnerManager.getContext()) / 2,
                InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }


}
