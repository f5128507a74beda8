/*
 * Grid item provider that claims VideoCardHeaderItem entries and inflates the header layout;
 * fillData binds nothing, so the header shows only its layout.
 */
package ad.mediation;

import com.app.quwanba.R;

public class VideoCardHeaderProvider extends BaseGridItem {
    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public boolean isForItem(Object o, int i) {
        return o instanceof VideoCardHeaderItem;
    }

    @Override
    public void fillData(ItemHolder o, Object o1, int i) {

    }

}
