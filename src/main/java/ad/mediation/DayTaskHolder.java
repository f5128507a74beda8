/*
 * Holds a row whose view must be a DayTaskView, since bind casts itemView to that type to show a
 * RedTaskItem.
 */
package ad.mediation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.view.DayTaskView;

public class DayTaskHolder extends RecyclerView.ViewHolder {
    public DayTaskHolder(View view) {
        super(view);
    }

    public void bind(RedTaskItem item) {
        ((DayTaskView) itemView).bindData(item);
    }
}
