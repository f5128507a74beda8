/*
 * Row holder whose item view must be a TaskHeadView; bind hands a RedTaskItem to its updateData.
 */
package ad.mediation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.view.TaskHeadView;

public class TaskHeadHolder extends RecyclerView.ViewHolder {
    public TaskHeadHolder(View view) {
        super(view);
    }

    public void bind(RedTaskItem item) {
        ((TaskHeadView) itemView).updateData(item);
    }
}
