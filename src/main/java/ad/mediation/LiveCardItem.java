/*
 * Binds a live-card feed item into a RecyclerView row. It sizes the row from the list width and
 * places a LiveCardHolder view in the item frame. The holder gets the item's raw JSON and request
 * id. When recyclerView.a() is true, it posts a call that passes the item's adapter index to the
 * list.
 */
package ad.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.quwanba.R;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardRecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCardItem extends ItemBinder<NewsItem> {
    public LiveCardRecyclerView recyclerView;
    public LiveCardHolder cardHolder;

    public LiveCardItem(NewsItem item, LiveCardRecyclerView recyclerView) {
        super(item);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_live_card;
    }

    @Override
    public void onRecycled(ItemHolder holder) {
        super.onRecycled(holder);
        cardHolder = null;
    }

    @Override
    public void adjustLayout(View root) {
        // Example: a 1080-pixel-wide list gives a row 1080 wide and 6 dp less than that high. A
        // list not yet laid out reports width 0, and the params are reapplied unchanged.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null) {
            int width = recyclerView.getWidth();
            if (width > 0) {
                params.width = width;
                params.height = width - DimenUtil.dp2px(6.0F);
            }
            root.setLayoutParams(params);
        }
    }

    @Override
    public void bind(final ItemHolder holder) {
        FrameLayout frameLayout = holder.findView(R.id.ttdp_live_card_item_frame);
        holder.setTag(R.id.ttdp_live_card_item_frame, mData);
        // An empty frame means a fresh row, so a new holder is created. Otherwise the holder is
        // recovered from the existing child, and that view is removed and added back.
        if (frameLayout.getChildCount() == 0) {
            cardHolder = LiveCardHolder.create(recyclerView.getContext(), 1, 3);
            // reportShow reads cardHolder, so the holder must be assigned before this call.
            reportShow();
            if (cardHolder.getView() != null)
                frameLayout.addView(cardHolder.getView());
        } else {
            cardHolder = LiveCardHolder.from(frameLayout.getChildAt(0));
            frameLayout.removeAllViews();
            reportShow();
            if (cardHolder.getView() != null)
                frameLayout.addView(cardHolder.getView());
        }
        // The index lookup is posted so it runs after the current bind, while setInit(false) runs
        // right away rather than inside the runnable.
        if (recyclerView.a()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if ((recyclerView.getAdapter() != null) && recyclerView.a(holder.itemView)) {
                        recyclerView.a(((MultiAdapter) recyclerView.getAdapter())
                                .indexOf(mData));
                    }

                }
            });
            recyclerView.setInit(false);
        }
    }

    public final void reportShow() {
        // A missing request_id leaves the empty string, and the same value goes to two arguments
        // of bind.
        String requestId = "";
        try {
            JSONObject json = mData.getRawJson();
            requestId = json.getString("request_id");
        } catch (JSONException e) {
        }
        cardHolder.bind(mData.getRawJson().toString(), "live_channel", requestId, requestId, false, false, false);
    }
}
