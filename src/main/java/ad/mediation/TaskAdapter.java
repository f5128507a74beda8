/*
 * Shows a list of tasks in a RecyclerView, each row with a title, reward text, progress bar,
 * progress text and reward icon. The caller assigns items directly, and getItemCount treats a null
 * list as empty. onCreateViewHolder inflates home_task_item, and TaskViewHolder looks up its child
 * views once. onBindViewHolder then copies one TaskItem into those views and picks the icon image
 * and size from the item's rewardType.
 */
package ad.mediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quwanba.R;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {
    /**
     * The caller sets this list directly and the adapter keeps no copy, so changes appear only
     * after a notify call on this adapter.
     */
    public List<TaskItem> items;
    public Context context;

    public TaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Any failure while binding, such as a holder of another type, is caught and logged under
        // the tag HomeTaskAdapter. The row then keeps whatever was set before the failure.
        try {
            TaskItem item = items.get(position);
            if (item == null) {
                return;
            }
            TaskViewHolder holder = (TaskViewHolder) viewHolder;
            holder.getTitle().setText(item.title);
            holder.getRewardText().setText(item.reward);
            // Max is set before progress so the progress is measured against this task's
            // needLevel; for example, needLevel 5 and curLevel 3 fill three fifths of the bar.
            holder.getProgressBar().setMax(item.needLevel);
            holder.getProgressBar().setProgress(item.curLevel);
            holder.getProgressText().setText(item.levelInfo);

            // The icon's existing layout params are changed in place and re-applied at the end so
            // the new size takes effect.
            ViewGroup.LayoutParams layoutParams = holder.getIcon().getLayoutParams();
            // coin uses a 16x10 dp icon, while cash and withdrawChance use 16x12 dp. Any other
            // rewardType keeps the image and size the recycled holder already had.
            if ("coin".equals(item.rewardType)) {
                holder.getIcon().setImageResource(R.drawable.icon_popup_02);
                layoutParams.width = DensityUtil.dp2px(context, 16);
                layoutParams.height = DensityUtil.dp2px(context, 10);
            } else if ("cash".equals(item.rewardType)) {
                holder.getIcon().setImageResource(R.drawable.icon_popup_01);
                layoutParams.width = DensityUtil.dp2px(context, 16);
                layoutParams.height = DensityUtil.dp2px(context, 12);

            } else if ("withdrawChance".equals(item.rewardType)) {
                holder.getIcon().setImageResource(R.drawable.icon_luckydr_01);
                layoutParams.width = DensityUtil.dp2px(context, 16);
                layoutParams.height = DensityUtil.dp2px(context, 12);
            }
            holder.getIcon().setLayoutParams(layoutParams);
        } catch (Exception e) {
            Logger2.error("HomeTaskAdapter", "AttentionListAdapter error:" + e.getMessage());
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TaskViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.home_task_item, viewGroup, false));
    }

    /**
     * Caches the row's child views once per inflated row so binding does not search the view tree
     * again; the getters just return these fields.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ProgressBar progressBar;
        public TextView rewardText;
        public TextView progressText;
        public ImageView icon;

        public TaskViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.tv_task_target);
            progressBar = view.findViewById(R.id.progress_task);
            rewardText = view.findViewById(R.id.tv_task_reward);
            progressText = view.findViewById(R.id.tv_process);
            icon = view.findViewById(R.id.iv_reward);
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getRewardText() {
            return rewardText;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getProgressText() {
            return progressText;
        }

        public ImageView getIcon() {
            return icon;
        }
    }
}
