/*
 * RecyclerView adapter for withdrawal options. Each option's amount is divided by 100 and shown
 * with the 元 unit, or shown as an icon in one special case. setData replaces the list and
 * setSelectedPosition marks one row, and both redraw every row so the selected styling moves with
 * the index. A row click only reports its position to the listener, so the caller decides whether
 * to call setSelectedPosition. Binding errors are caught and logged per row, so a bad item does
 * not stop the list from showing.
 */
package ad.mediation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quwanba.R;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no row is selected, so every row gets the normal style.
     */
    public int selectedPosition = -1;
    /**
     * Stored by reference in setData; null counts as zero rows.
     */
    public List<WithdrawConfig.Data.WithdrawItem> items;
    public Context context;
    public OnItemSelectListener listener;


    public WithdrawAdapter(Context context) {
        super();
        this.context = context;
    }

    public List<WithdrawConfig.Data.WithdrawItem> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            // A null entry is skipped before any view of the holder is touched.
            final WithdrawConfig.Data.WithdrawItem item = items.get(position);
            if (item == null) {
                return;
            }
            // Loaded from assets on each bind and applied to both the amount and the unit text.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/common_page.ttf"); // 字体放置在 assets 文件夹中
            WithdrawViewHolder viewHolder = (WithdrawViewHolder) holder;
            long fenPerYuan = 100L;
            // Scale 0 gives whole yuan first, so 500 becomes 5; the check below replaces it for
            // other amounts.
            String strAmount = "" + NumberUtils.divideToScale(item.amount, fenPerYuan, 0);
            // Amounts that are not whole yuan get one decimal, so 30 shows 0.3 and 150 shows 1.5;
            // whole yuan have no decimals.
            if (item.amount % 100 != 0) {
                strAmount = "" + NumberUtils.divideToScale(item.amount, fenPerYuan, 1);
            }
            viewHolder.getAmountText().setText(strAmount);
            viewHolder.getUnitText().setText("元");
            // Selected and normal text colours; the selectedPosition check below picks one of
            // them.
            ColorStateList csl = context.getResources().getColorStateList(R.color.withdraw_txt_selected);
            ColorStateList csl1 = context.getResources().getColorStateList(R.color.withdraw_txt_normal);
            // 设置新的字体
            viewHolder.getAmountText().setTypeface(typeface); // 将新字体应用到 TextView
            viewHolder.getUnitText().setTypeface(typeface);
            // TextUtils.isEmpty is true for null and for "", so in both cases the tag is hidden.
            if (!TextUtils.isEmpty(item.label)) {
                viewHolder.getLabelTagText().setVisibility(View.VISIBLE);
                viewHolder.getLabelTagText().setText(item.label);
            } else {
                viewHolder.getLabelTagText().setVisibility(View.GONE);
            }

            // The position captured at bind time is passed on a click, and the listener is read
            // only when the click happens, so a listener set after binding still gets clicks.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }

                }
            });
            // A "withdrawChance" item with amount 0 shows the icon in place of the amount block;
            // every other item shows the amount.
            if ("withdrawChance".equals(item.type) && item.amount == 0) {
                viewHolder.getIconView().setVisibility(View.VISIBLE);
                viewHolder.getCashNumLayout().setVisibility(View.GONE);
            } else {
                viewHolder.getCashNumLayout().setVisibility(View.VISIBLE);
                viewHolder.getIconView().setVisibility(View.GONE);
            }

            // Both branches set the colours and background, so a recycled holder never keeps the
            // styling of its previous row: the selected row gets bg_1 and the others get bg_2.
            if (selectedPosition == position) {
                viewHolder.getAmountText().setTextColor(csl);
                viewHolder.getUnitText().setTextColor(csl);
                Logger2.info("WithdrawItemAdapter", "AttentionListAdapter selectedIdx:" + selectedPosition);
                viewHolder.getItemLayout().setBackgroundResource(R.drawable.shape_withdraw_bg_1);
            } else {
                viewHolder.getAmountText().setTextColor(csl1);
                viewHolder.getUnitText().setTextColor(csl1);
                viewHolder.getItemLayout().setBackgroundResource(R.drawable.shape_withdraw_bg_2);
            }
        } catch (Exception e) {
            // Any exception during binding is logged by message only, and the row is left as bound
            // so far.
            Logger2.error("WithdrawItemAdapter", "AttentionListAdapter error:" + e.getMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WithdrawViewHolder(LayoutInflater.from(context).inflate(R.layout.withdraw_item, parent, false));
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * The index is not checked against the list size; redrawing all rows restyles both the old and
     * the new selection.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Replaces the list and redraws everything; selectedPosition is kept, so the same index stays
     * selected in the new data.
     */
    public void setData(List<WithdrawConfig.Data.WithdrawItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only reads these fields.
     */
    public static class WithdrawViewHolder extends RecyclerView.ViewHolder {

        public TextView amountText;
        public TextView unitText;
        public TextView labelTagText;
        public LinearLayout cashNumLayout;
        public LinearLayout itemLayout;
        public ImageView iconView;

        public WithdrawViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tv_amount);
            itemLayout = itemView.findViewById(R.id.layout_item_withdraw);
            cashNumLayout = itemView.findViewById(R.id.layout_cash_num);
            iconView = itemView.findViewById(R.id.iv_withdraw_icon);
            unitText = itemView.findViewById(R.id.tv_unit);
            labelTagText = itemView.findViewById(R.id.tv_label_tag);
        }

        public TextView getAmountText() {
            return amountText;
        }

        public TextView getUnitText() {
            return unitText;
        }

        public TextView getLabelTagText() {
            return labelTagText;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public LinearLayout getCashNumLayout() {
            return cashNumLayout;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }
    }

}
