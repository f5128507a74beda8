/*
 * Lists task-page rows in a RecyclerView, where each RedTaskItem's view_type picks the holder: 0 a
 * head view, 1 a sign view, 3 a daily-task view, and 2 or any other value also a daily-task view.
 * onBindViewHolder passes the item at the position to the matching holder's bind. setItems
 * replaces the list reference and logs its size.
 */
package ad.mediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.view.DayTaskView;
import com.app.quba.view.SignView;
import com.app.quba.view.TaskHeadView;

import java.util.List;

public class RedTaskAdapter extends RecyclerView.Adapter {

    public List<RedTaskItem> items;
    public Context            context;

    public RedTaskAdapter(Context context) {
        this.context = context;
        LayoutInflater.from(context);

    }

    public void setItems(List<RedTaskItem> items) {
        this.items = items;
        Logger2.log("RedTaskAdapter", "redTaskItems.size=" + items.size());
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing list reports type 0; positions are otherwise taken from the list, so they must
        // be below countItems().
        return items == null ? 0 : items.get(position).view_type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while no list has been set.
        if (items == null) {
            return;
        }

        if (holder instanceof TaskHeadHolder) {
            ((TaskHeadHolder) holder).bind(items.get(position));

        } else if (holder instanceof SignHolder) {
            ((SignHolder) holder).bind(items.get(position));

        } else if (holder instanceof DayTaskHolder) {
            ((DayTaskHolder) holder).bind(items.get(position));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger2.log("RedTaskAdapter", "viewtype=" + viewType);
        switch (viewType) {
            case 0:
                return new TaskHeadHolder(new TaskHeadView(context));

            case 1:
                return new SignHolder(new SignView(context)); //签到

            case 2:
                // Type 2 leaves the switch and gets the same daily-task holder as unknown types.
                break;

            case 3:
                return new DayTaskHolder(new DayTaskView(context)); //每日任务
        }

        return new DayTaskHolder(new DayTaskView(context));

    }

    /**
     * A null list counts as zero rows, so the view shows nothing until setItems is called.
     */
    public final int countItems() {
        return items == null ? 0 : items.size();
    }

}
