/*
 * Shows a user's liked videos as a three-column grid of cover images with like counts. The
 * constructor computes one cell size, createItemViewHolder applies it to each inflated cell, and
 * bindItem loads the first cover image at that size. Tapping a cover opens DPDrawPlayActivity.a
 * with the whole list, the tapped position, the scene and extraParams.
 */
package ad.mediation;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.app.quwanba.R;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;
import java.util.Map;

/**
 * Desc: 我喜欢的视频列表数据
 */
public class FavoriteVideoAdapter extends BaseVideoAdapter<NewsItem> {

    public int itemWidth;
    public int itemHeight;

    public final DPWidgetUserProfileParam userProfileParam;
    public Map<String, Object> extraParams;

    public FavoriteVideoAdapter(DPContext dpContext, DPWidgetUserProfileParam userProfileParam, Map<String,Object> extraParams) {
        super(dpContext, DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE);
        this.userProfileParam = userProfileParam;
        this.extraParams = extraParams;
        computeItemSize();
    }

    /**
     * Cell width is (container width in px minus 2 dp) / 3 and height keeps a 124:165 ratio; e.g.
     * a 360 px difference gives width 120 and height (int)(165 × 120 / 124) = 159. The profile's
     * mWidth/mHeight are used only when both are non-zero, otherwise the screen width.
     */
    public final void computeItemSize() {
        if (userProfileParam.mWidth != 0 && userProfileParam.mHeight != 0) {
            float width = (DimenUtil.dp2px(userProfileParam.mWidth) - DimenUtil.dp2px(2.0f)) * 1.0f / 3;
            itemWidth = (int) width;
            itemHeight = (int) (165f * width / 124f);
        } else {
            float width = (DimenUtil.getScreenWidth(InnerManager.getContext()) - DimenUtil.dp2px(2.0f)) * 1.0f / 3;
            itemWidth = (int) width;
            itemHeight = (int) (165f * width / 124f);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_item_favaorite_video, parent, false);
        // The size is applied only when both values are positive; inflating with a parent but no
        // attach usually supplies params, and new ones are made if not.
        if (itemWidth > 0 && itemHeight > 0) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            } else {
                layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            }
            itemView.setLayoutParams(layoutParams);
        }
        return new CoverHolder(itemView);
    }

    @Override
    public void bindItemViewHolder(@NonNull final RecyclerView.ViewHolder holder, int pos) {
        CoverHolder coverHolder = (CoverHolder) holder;
        final NewsItem newsItem = itemList.get(pos);
        bindItem(coverHolder, newsItem);

        coverHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than from pos captured at bind, so
                // inserts or removals after binding still open the right item.
                DPDrawPlayActivity.a(itemList, userProfileParam, holder.getAdapterPosition(), dpContext.getScene(), extraParams);
            }
        });

        coverHolder.likeCount.setText(TextFormatter.formatCount(newsItem.getLikeCount(), 2));
    }

    public final void bindItem(CoverHolder holder, NewsItem model) {
        Context context = holder.itemView.getContext();
        List<NewsImage> list = model.getCoverImages();
        // A recycled cell drops its earlier cover and any load still on the way, so an item with no
        // cover image or no URL shows none.
        Glide.with(context).clear(holder.coverImage);
        if (list == null || list.isEmpty()) {
            return;
        }

        // Only the first cover image of the item is shown.
        NewsImage imageInfo = list.get(0);
        String url = imageInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequest imageRequest = ImageLoader2
                .with(context)
                .load(url);
        imageRequest.tag("home_page");
        // RGB_565 uses 2 bytes per pixel instead of 4, and the bitmap is resized to the cell size
        // and fitted inside it.
        imageRequest.config(Bitmap.Config.RGB_565);
        imageRequest.resize(itemWidth, itemHeight);
        imageRequest.centerInside();
        imageRequest.into(holder.coverImage);
    }

    public static class CoverHolder extends RecyclerView.ViewHolder {
        /**
         * Caches the cover and like-count views found once per inflated cell.
         */
        public final ImageView coverImage;
        public final TextView likeCount;

        public CoverHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.ttdp_grid_item_cover);
            likeCount = itemView.findViewById(R.id.ttdp_like_count);
        }
    }
}
