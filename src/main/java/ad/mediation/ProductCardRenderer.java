/*
 * Renders a product grid card for each ChannelItem: its cover, title, a price with an enlarged
 * number, a coupon badge and a monthly sales line. getLayoutId returns an inflated view rather
 * than a resource id. It uses the RecyclerView set beforehand as the parent for layout params,
 * without attaching to it.
 */
package ad.mediation;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.app.quwanba.R;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.text.NumberFormat;
import java.util.Locale;

public class ProductCardRenderer extends BaseGridItem {

    public RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public Object getLayoutId() {
        return LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_item_grid_product_card, recyclerView, false);
    }

    @Override
    public boolean isForItem(Object o, int pos) {
        if (o instanceof ChannelResult.ChannelItem) {
            return true;
        }
        return false;
    }

    @Override
    public void fillData(ItemHolder holder, Object o, int pos) {
        if (holder == null) {return;}
        if (o instanceof ChannelResult.ChannelItem) {
            ChannelResult.ChannelItem item = (ChannelResult.ChannelItem) o;

            String cover = item.getCoverUrl();
            long price = item.getPrice(); // 价格=原价
            long couponPrice = item.getCouponPrice() ; //优惠券后价格
            int sale = item.getSales(); // 销量
            holder.setTag(R.id.ttdp_grid_item_layout, item);
            holder.setImageUrl(R.id.ttdp_grid_item_cover, cover);
            holder.setText(R.id.ttdp_grid_item_desc, item.getTitle());
            SpannableStringBuilder money = new SpannableStringBuilder();
            // The prefix is the yuan sign plus a tab; the span starts after it, so only the number
            // is enlarged.
            String yuan = "¥" + '\t';
            money.append(yuan);
            final NumberFormat format = NumberFormat.getInstance();
            String priceStr = null;
            // Prices are in hundredths, formatted with the default locale: a couponPrice of 1990
            // shows as 19.9 in English. A zero or negative couponPrice falls back to the original
            // price and hides the badge.
            if (couponPrice > 0) {//有优惠券,显示优惠价格
                holder.setVisible(R.id.ttdp_grid_item_coupon, true);
                priceStr = format.format(couponPrice / 100.0f);
            } else {//无优惠券,显示原价
                holder.setVisible(R.id.ttdp_grid_item_coupon, false);
                priceStr = format.format(price / 100.0f);
            }
            money.append(priceStr);
            money.setSpan(new RelativeSizeSpan(1.5f), yuan.length(), yuan.length() + priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.ttdp_grid_item_price, money);
            // From 10000 upward, sales show in units of ten thousand with one decimal, so 12345
            // gives "1.2W"; below that the raw count is shown. Locale.CHINA fixes the decimal
            // point.
            if (sale >= 10000) {
                String saleStr = String.format(Locale.CHINA, "%.1f", sale / 10000.f);
                holder.setText(R.id.ttdp_grid_item_sales, "月销 " + saleStr + "W");
            } else {
                holder.setText(R.id.ttdp_grid_item_sales, "月销 " + sale);
            }
        }
    }
}
