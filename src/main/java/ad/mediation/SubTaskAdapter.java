/*
 * Adapts one game's level tasks to rows: setData stores the list and game id, each row gets a new
 * CgChirldTaskView in a ChildTaskViewHolder, and binding passes the item, the game id and whether
 * it is the last row.
 */
package ad.mediation;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.mainhome.task.CgChirldTaskView;

import java.util.List;

/**
 * The level tasks of one game, one CgChirldTaskView each; the last row hides its divider.
 */
public class SubTaskAdapter extends RecyclerView.Adapter<ChildTaskViewHolder> {
    public List<TaskGroupInfo.TaskItemInfo> items;
    public String gameId;
    public Context context;

    public SubTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Nothing here notifies the adapter, so callers must do so after setting data.
     */
    public void setData(List<TaskGroupInfo.TaskItemInfo> items, String gameId) {
        this.items = items;
        this.gameId = gameId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ChildTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildTaskViewHolder(new CgChirldTaskView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ChildTaskViewHolder holder, int position) {
        // With 3 items, only position 2 gets true.
        holder.bindTaskView(items.get(position), gameId, position == items.size() - 1);
    }
}
