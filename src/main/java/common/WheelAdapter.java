/*
 * Binds the week's reward tiers to rows, using the week's draw count and a selected index to
 * decide each row's label, enabled state and highlight. setData replaces the list, the count and
 * the selection together and redraws every row. Row clicks pass the row's current adapter position
 * to the listener, if one is set.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quwanba.R;

import java.util.ArrayList;
import java.util.List;

/** The week rewards under the wheel: each shows its draw count, its reward and whether it is reached or got. */
public class WheelAdapter extends RecyclerView.Adapter<WheelAdapter.Holder> {
    public final Context context;
    public List<WheelInfo.WeekReward> list = new ArrayList<>();
    public int count;
    /**
     * A value matching no position, for example -1, leaves no row highlighted.
     */
    public int select;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public WheelAdapter(Context context) {
        this.context = context;
    }

    /** count: this week's draws so far; select: the item shown selected. */
    public void setData(List<WheelInfo.WeekReward> list, int count, int select) {
        // A null list is stored as empty, so getItemCount and binding never see null.
        this.list = list == null ? new ArrayList<>() : list;
        this.count = count;
        this.select = select;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView level;
        public final TextView reward;
        public final TextView state;

        public Holder(View view) {
            super(view);
            level = view.findViewById(R.id.tv_week_level);
            reward = view.findViewById(R.id.tv_week_reward);
            state = view.findViewById(R.id.tv_week_state);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wheel_week_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WheelInfo.WeekReward item = list.get(position);
        holder.level.setText("抽" + item.needLevel + "次");
        holder.reward.setText(item.reward);
        // Got wins over reached. With needLevel 5 and count 3 the label shows 2 still to go. With
        // count 5 or more it shows the claim label, unless is_got is set.
        holder.state.setText(item.is_got ? "已领取" : count >= item.needLevel ? "领取" : "还差" + (item.needLevel - count) + "次");
        // Only a tier that is reached and not yet got is enabled, which matches the claim label
        // above.
        holder.state.setEnabled(!item.is_got && count >= item.needLevel);
        holder.itemView.setSelected(position == select);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens rather than when the row is bound,
                // so it stays right after rows move. It can be RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
