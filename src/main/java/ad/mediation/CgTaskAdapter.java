/*
 * RecyclerView adapter that shows a list of TaskGroupInfo, one CgTaskView per row. setItems only
 * stores and logs the list and does not notify the RecyclerView, so a caller refreshes the view
 * itself. size() treats a null list as empty, so the count is zero before any data arrives.
 */
package ad.mediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.mainhome.task.CgTaskView;

import java.util.List;

public class CgTaskAdapter extends RecyclerView.Adapter {
    public List<TaskGroupInfo> items;
    public Context context;

    public CgTaskAdapter(Context context) {
        super();
        this.context = context;
        LayoutInflater.from(context);
    }

    public void setItems(List<TaskGroupInfo> items) {
        this.items = items;
        // Logged through size(), which counts a null list as empty.
        Logger2.info("CgTaskAdapter","cgTaskBeanList.size="+size());
    }

    @Override
    public int getItemCount() {
        return size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CgTaskViewHolder taskViewHolder = (CgTaskViewHolder) holder;
        // Every holder comes from onCreateViewHolder, so the cast holds, and bindGame receives the
        // group at this position.
        taskViewHolder.bindGame(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row view is built in code from the adapter's context, without using parent or
        // viewType.
        return new CgTaskViewHolder(new CgTaskView(context));
    }

    public final int size() {
        return items == null ? 0 : items.size();
    }
}
