/*
 * Fetches CPS products through the app's API client and answers asynchronously. A channel's page
 * of products goes to a content SDK listener, and a product's link goes to a ResponseCallback.
 * Both read the reply's "data" object. A JSON error becomes code -2 with ErrorMessages' text,
 * while transport failures pass their own code and message on.
 */
package ad.mediation;

import com.bytedance.sdk.dp.IDPNativeCpsDataListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** CPS products from the app server: pages of a channel and a product's buy link. */
public class CpsRequester {
    public static void requestCpsData(JSONObject params, final IDPNativeCpsDataListener listener) {
        // page defaults to 1 when params has none, and a missing channel is sent as an empty
        // string.
        ApiClient.getInstance().getService().fetchProducts(params.optString("channel"), params.optInt("page", 1)).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject data = new JSONObject(body).getJSONObject("data");
                    JSONArray array = data.getJSONArray("products");
                    List<JSONObject> products = new ArrayList<>();
                    // Each product is passed on as a raw JSONObject; has_more is false when the
                    // reply leaves it out.
                    for (int i = 0; i < array.length(); i++) products.add(array.getJSONObject(i));
                    listener.onDPCpsDataLoad(products, data.optBoolean("has_more"));
                } catch (Exception e) {
                    listener.onDPCpsError(-2, ErrorMessages.getMessage(-2));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onDPCpsError(code, msg);
            }
        });
    }

    public static void requestProductLink(JSONObject data, final ResponseCallback<CpsProduct> callback) {
        ApiClient.getInstance().getService().fetchProductLink(data.optString("product_id")).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject result;
                try {
                    result = new JSONObject(body).optJSONObject("data");
                } catch (Exception e) {
                    callback.onFailure(-2, ErrorMessages.getMessage(-2), null);
                    return;
                }
                // A reply without a data object succeeds with null rather than failing, and a
                // missing link becomes an empty string.
                callback.onSuccess(result == null ? null : new CpsProduct(result.optString("link")));
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg, null);
            }
        });
    }
}
