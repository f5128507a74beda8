/*
 * Fetches the content SDK's settings from the app server and passes the reply's "data" object to
 * the callback as a RemoteResponse. A body that is not JSON or has no "data" object is reported as
 * code -2 with the exception message. Network failures pass their code and message through.
 */
package ad.mediation;

import org.json.JSONObject;

/** Fetches the content SDK's remote settings from the app server. */
public class RemoteApi {
    public static void request(final ResponseCallback<RemoteResponse> callback) {
        ApiClient.getInstance().getService().fetchSdkSettings().enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    callback.onSuccess(new RemoteResponse(new JSONObject(body).getJSONObject("data")));
                } catch (Exception e) {
                    callback.onFailure(-2, e.getMessage(), null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message, null);
            }
        });
    }
}
