/*
 * Drives a RecyclerView from a list of ItemBinders. Each binder's layout id doubles as its view
 * type, so onCreateViewHolder inflates that layout and holders are reused only among binders that
 * share it. Binding lets the binder adjust the item view, hands the view to the holder, and sets a
 * click listener that reports the binder and its current position.
 */
package ad.mediation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of ItemBinders, each laying out its own item type. */
public class MultiAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final List<ItemBinder> binders = new ArrayList<>();
    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(ItemBinder binder, int position);
    }

    public void setItems(List<ItemBinder> items) {
        binders.clear();
        binders.addAll(items);
        notifyDataSetChanged();
    }

    public int indexOf(Object data) {
        for (int i = 0; i < binders.size(); i++) {
            // Matches by identity, not equals, so only the very data object given to the binder is
            // found.
            if (binders.get(i).mData == data) return i;
        }
        return -1;
    }

    public void remove(Object data) {
        int index = indexOf(data);
        if (index >= 0) {
            binders.remove(index);
            // A single-item removal notice lets the list animate just that row; data that isn't
            // found changes nothing.
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return binders.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // A full bind goes through the payload overload with an empty list.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position, @NonNull List<Object> payloads) {
        final ItemBinder binder = binders.get(position);
        binder.adjustLayout(holder.itemView);
        holder.bind(binder, position, payloads);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after earlier rows were
                // removed.
                if (clickListener != null) clickListener.onItemClick(binder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull ItemHolder holder) {
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return binders.size();
    }
}
