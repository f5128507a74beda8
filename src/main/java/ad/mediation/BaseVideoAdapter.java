/*
 * Holds the user page's videos in itemList and leaves making and filling the cells to subclasses
 * through createItemViewHolder and bindItemViewHolder. RecyclerView's own callbacks only forward
 * to those two, and the item count is the list's size. The DPContext and page type are kept for
 * subclasses to use.
 */
package ad.mediation;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;

import java.util.ArrayList;
import java.util.List;

/** A grid of videos of a user page; subclasses make and fill the cells. */
public abstract class BaseVideoAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DPContext dpContext;
    public final DPWidgetUserProfileParam.PageType pageType;
    public final List<T> itemList = new ArrayList<>();

    public BaseVideoAdapter(DPContext dpContext, DPWidgetUserProfileParam.PageType pageType) {
        this.dpContext = dpContext;
        this.pageType = pageType;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos);

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show, then redraws every cell; an empty list empties the grid.
     */
    public void setItems(List<T> items) {
        itemList.clear();
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
