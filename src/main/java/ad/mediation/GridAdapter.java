/*
 * Keeps a list of items and a list of BaseGridItem layouts. An item's view type is the index of
 * the first layout that accepts it, and that layout creates, fills and handles clicks for the
 * item's rows.
 */
package ad.mediation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A grid of mixed items, each laid out by the first BaseGridItem that takes it. */
public class GridAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final List<BaseGridItem> gridItems = new ArrayList<>();
    public final List<Object> items = new ArrayList<>();

    public interface GridAdListener {
        /** An ad card could not show; the grid drops it. */
        void onAdFailed(View view, int position, Object item);
    }

    public GridAdapter add(BaseGridItem gridItem) {
        gridItems.add(gridItem);
        return this;
    }

    public void setItems(List<?> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Positions out of range are ignored.
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < gridItems.size(); i++) {
            // The order of add decides overlaps: with layouts [A, B], an item both accept gets
            // type 0, that is A.
            if (gridItems.get(i).isForItem(items.get(position), position)) return i;
        }
        // An item that no layout takes fails here, during layout.
        throw new IllegalStateException("no grid item for " + items.get(position));
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Object layout = gridItems.get(viewType).getLayoutId();
        // getLayoutId may give a ready View, used as is, or a layout resource id as an Integer to
        // inflate.
        View view = layout instanceof View ? (View) layout
                : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        // The view type is worked out again here to find the layout for this position.
        final BaseGridItem gridItem = gridItems.get(getItemViewType(position));
        gridItem.fillData(holder, items.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows that moved after binding report
                // their current item; a row already removed gives NO_POSITION and is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) gridItem.onItemClick(holder, items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
