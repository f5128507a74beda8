/*
 * Holds its own list of CategoryItems, and setData replaces its contents. Each row is inflated
 * from item_category, and the holder finds its three views once. Binding sets the label and
 * description and loads the image URL with Glide. setData does not notify the RecyclerView, so
 * callers refresh it after changing the data.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quwanba.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Lists CategoryItems: icon, label and description. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Context context;
    /**
     * setData copies the elements in here, so later changes to the caller's list do not reach the
     * adapter.
     */
    public final List<CategoryItem> items = new ArrayList<>();

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CategoryItem> data) {
        items.clear();
        // A null list leaves the adapter empty.
        if (data != null) items.addAll(data);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params, and attachToRoot is false because RecyclerView
        // adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CategoryItem item = items.get(position);
        holder.label.setText(item.label);
        holder.desc.setText(item.desc);
        // Loading into the recycled holder's icon replaces any earlier Glide request on that view,
        // so a reused row does not show the old image.
        Glide.with(context).load(item.imageUrl).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once, when the row is created, so binding does no view lookups.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;
        public final TextView desc;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.category_icon);
            label = itemView.findViewById(R.id.category_label);
            desc = itemView.findViewById(R.id.category_desc);
        }
    }
}
