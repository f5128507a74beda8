/*
 * Binds a news item that has one small image. The layout and the requested image size follow the
 * global article list font style. The first URL in the item's image list is loaded into a rounded
 * image view.
 */
package ad.mediation;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.app.quwanba.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.utils.InnerManager;

public class NewsSmallImageProvider extends ItemBinder {

    public NewsSmallImageProvider(NewsItem data, boolean mStaggered) {
        super(data, mStaggered);
    }

    @Override
    public int getLayoutId() {
        // bind repeats this FONT_XL check, so the requested image size matches whichever layout
        // was inflated.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_small_image_xl_font;
        }
        return R.layout.ttdp_item_news_small_image;
    }

    @Override
    public void bind(ItemHolder holder) {
        super.bind(holder);
        // mData is cast to NewsItem, so this binder expects NewsItem data.
        if (mData == null) {
            return;
        }
        NewsItem newsItem = (NewsItem) mData;
        String imageUrl = null;
        // With no images, imageUrl stays null and is still passed to loadImage.
        if (newsItem.getImageList() != null && !newsItem.getImageList().isEmpty()) {
            imageUrl = newsItem.getImageList().get(0).getUrl();
        }
        //圆角
        ((DPRoundImageView) holder.findView(R.id.ttdp_news_small_image))
                .setCornerRadius(RemoteDataStore.getInstance().getImageCornerRadius());

        // Each requested size is half the dimension resource in pixels, with integer division: 240
        // px requests 120, and 241 also requests 120. The height comes from the three-image
        // dimension.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            holder.loadImage(
                    R.id.ttdp_news_small_image,
                    imageUrl,
                    InnerManager.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.ttdp_news_small_image_width_xl) / 2,
                    InnerManager.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.ttdp_news_three_image_height_xl) / 2
            );
        } else {
            holder.loadImage(
                    R.id.ttdp_news_small_image,
                    imageUrl,
                    InnerManager.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2,
                    InnerManager.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2
            );
        }
    }
}
