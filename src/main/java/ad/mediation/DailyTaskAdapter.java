/*
 * Shows the list given to setData with a single view type, building each row in code. setData only
 * swaps the reference, so the RecyclerView sees the new list once the caller notifies the adapter.
 */
package ad.mediation;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.mainhome.task.daily.DailyChirldTaskView;

import java.util.List;

/**
 * The child tasks of a TaskInfo, one DailyChirldTaskView each; the last row hides its divider.
 */
public class DailyTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TaskInfo.ChildTask> items;
    public Context context;

    public DailyTaskAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TaskInfo.ChildTask> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The row is
        // built from the adapter's context, not inflated from parent.
        return new RecyclerView.ViewHolder(new DailyChirldTaskView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DailyChirldTaskView) holder.itemView).bindTask(items.get(position), position == items.size() - 1);
    }
}
