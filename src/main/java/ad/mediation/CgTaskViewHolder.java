/*
 * Wraps a CgTaskView as a RecyclerView row and passes a game task group to it.
 */
package ad.mediation;

import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.mainhome.task.CgTaskView;

public class CgTaskViewHolder extends RecyclerView.ViewHolder {
    public CgTaskViewHolder(CgTaskView view) {
        super(view);
    }

    /**
     * The cast is sound because the only constructor takes a CgTaskView.
     */
    public void bindGame(TaskGroupInfo group) {
        ((CgTaskView) itemView).bindGame(group);
    }
}
