/*
 * Requests one page of the content feed from the app server for the category and source in params,
 * plus an optional "end_type" from extParams. It turns the reply's data.items array into a
 * NewsResponse of NewsItem entries. A parse failure reports code -2 to the callback, and network
 * failures pass their code and message through.
 */
package ad.mediation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/** Fetches the content feed from the app server. */
public class NewsRequester {
    private static final NewsRequester instance = new NewsRequester();

    public static NewsRequester getInstance() {
        return instance;
    }

    public void request(final ResponseCallback<NewsResponse> callback, RequestParams params, Map<String, Object> extParams) {
        // A null map or a missing key sends a null end type; a value that is not a String throws
        // ClassCastException here.
        String endType = extParams == null ? null : (String) extParams.get("end_type");
        ApiClient.getInstance().getService().fetchFeed(params.category, params.source, endType).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                NewsResponse response = new NewsResponse();
                try {
                    JSONArray items = new JSONObject(body).getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        response.items.add(NewsItem.parse(items.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    callback.onFailure(-2, "feed parse error: " + e.getMessage(), null);
                    return;
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg, null);
            }
        });
    }
}
