/*
 * Shows one row per answer, inflated from item_answer, and reports taps through a listener that
 * may be set after construction. The list is held as passed, not copied, so changes to it reach
 * the screen only after a notify call.
 */
package ad.mediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quwanba.R;

import java.util.List;

/** The answers of a song-quiz question; a tap tells the listener its position. */
public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.Holder> {
    public final Context context;
    public final List<QuestionData.AnswerItem> answers;
    public OnAnswerClickListener listener;

    public interface OnAnswerClickListener {
        void onAnswerClick(int position);
    }

    public AnswerAdapter(Context context, List<QuestionData.AnswerItem> answers) {
        this.context = context;
        this.answers = answers;
    }

    public void setOnAnswerClickListener(OnAnswerClickListener listener) {
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView answer;

        public Holder(View view) {
            super(view);
            answer = view.findViewById(R.id.tv_answer);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row its layout params, while RecyclerView
        // does the attaching.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.answer.setText(answers.get(position).answer);
        // The listener is read at tap time, so one set after binding still hears taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The current adapter position is used rather than the bound one, so a row moved
                // since binding reports where it is now; the value is NO_POSITION (-1) if the row
                // has left the adapter.
                listener.onAnswerClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }
}
