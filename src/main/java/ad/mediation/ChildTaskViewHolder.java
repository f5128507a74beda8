/*
 * Recycler holder for a child task row that forwards the task item, task id and divider flag to
 * its item view.
 */
package ad.mediation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.mainhome.task.CgChirldTaskView;

public class ChildTaskViewHolder extends RecyclerView.ViewHolder {
    public ChildTaskViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindTaskView(TaskGroupInfo.TaskItemInfo taskItemInfo, String taskId, boolean hiddenDivider) {
        // An item view of any other type is left unbound, with no error.
        if (itemView instanceof CgChirldTaskView) {
            ((CgChirldTaskView) itemView).bindData(taskItemInfo, taskId, hiddenDivider);

        }
    }
}
