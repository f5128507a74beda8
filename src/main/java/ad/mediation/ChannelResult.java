/*
 * Holds ChannelItem, one product read from a JSON object field by field, with getters for the
 * values a product cell shows.
 */
package ad.mediation;

import org.json.JSONObject;

/** A page of a CPS product channel. */
public class ChannelResult {
    /** One product: prices in fen. */
    public static class ChannelItem {
        public String productId;
        public String title;
        public String coverUrl;
        public long price;
        public long couponPrice;
        public int sales;

        /**
         * The opt readers give empty strings and zeros for missing keys instead of throwing, so a
         * partial object still yields an item; for example, {"price":1990} gives price 1990 (19.90
         * yuan), an empty title and sales 0.
         */
        public static ChannelItem parse(JSONObject json) {
            ChannelItem item = new ChannelItem();
            item.productId = json.optString("product_id");
            item.title = json.optString("title");
            item.coverUrl = json.optString("cover_url");
            item.price = json.optLong("price");
            item.couponPrice = json.optLong("coupon_price");
            item.sales = json.optInt("sales");
            return item;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getPrice() {
            return price;
        }

        public long getCouponPrice() {
            return couponPrice;
        }

        public int getSales() {
            return sales;
        }
    }
}
