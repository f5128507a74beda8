/*
 * Turns a list of server money records into RecyclerView rows. setData swaps in a new list and
 * redraws every row, and getItemCount reports zero until a list has arrived. Each row is inflated
 * from item_money_record, and its Holder looks up the four text views once. Binding then only
 * copies title, time, amount and status into them, exactly as the server sent them.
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

/** Rows of title, time, amount and status (withdraw records and the wallet's ledger). */
public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.Holder> {
    public Context context;
    public List<WithdrawRecordResponse.Record> records;

    public WithdrawRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so later edits to it appear only after another
     * notifyDataSetChanged.
     */
    public void setData(List<WithdrawRecordResponse.Record> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called before the first
        // setData.
        return records == null ? 0 : records.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_money_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WithdrawRecordResponse.Record record = records.get(position);
        holder.title.setText(record.title);
        holder.time.setText(record.time);
        holder.amount.setText(record.amount);
        holder.status.setText(record.status);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public TextView amount;
        public TextView status;

        public Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_record_title);
            time = itemView.findViewById(R.id.tv_record_time);
            amount = itemView.findViewById(R.id.tv_record_amount);
            status = itemView.findViewById(R.id.tv_record_status);
        }
    }
}
