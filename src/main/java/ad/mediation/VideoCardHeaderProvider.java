package ad.mediation;

import com.bytedance.sdk.dp.dpsdk_live.R$layout;

/**
 * Header row for the video card grid; it uses a fixed layout and binds no data.
 */
public class VideoCardHeaderProvider extends BaseGridItem {
    @Override
    public Object getLayoutId() {
        return R$layout.ttdp_video_card_item_header;
    }

    @Override
    public boolean matchesItem(Object o, int i) {
        // The position is ignored; only the item's type decides the match.
        return o instanceof VideoCardHeaderItem;
    }

    @Override
    public void bindItem(ItemViewHolder o, Object o1, int i) {

    }

}
