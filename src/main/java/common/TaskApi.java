/*
 * Asks the server to open the red packet with the given id and turns the JSON reply into a call on
 * the caller's Callback. A reply with code 1 goes to onSuccess with the fields of its data object,
 * after LoginManager is refreshed. Any other code, a transport failure, or a reply that cannot be
 * parsed goes to onFailed.
 */
package common;

import ad.mediation.ApiClient;
import ad.mediation.LoginManager;
import ad.mediation.ResultCallback;

import org.json.JSONObject;

/**
 * Opens a timed red packet on the server; the reply says what the open dialog shows.
 */
public class TaskApi {
    /**
     * On failure, statusCode is the server's code, the code ResultCallback reports, or -1 for an
     * error raised while reading the reply.
     */
    public interface Callback {
        void onSuccess(String taskActivityId, int coin, String desc, boolean firstOpen, boolean sendIncrease, int activityStatus, int currentReceiveCount);

        void onFailed(int statusCode, String msg);
    }

    public static void openRedPacket(String id, final Callback callback) {
        ApiClient.getInstance().getService().openRedPacket(id).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject reply = new JSONObject(body);
                    // optInt gives 0 when code is absent, so a reply without a code counts as a
                    // refusal, just as any code other than 1 does.
                    if (reply.optInt("code") != 1) {
                        callback.onFailed(reply.optInt("code"), reply.optString("message"));
                        return;
                    }
                    // getJSONObject throws when data is missing, and the catch below reports that
                    // as onFailed(-1, ...). The fields inside use opt getters, so absent ones
                    // arrive as an empty string, 0 or false instead of failing.
                    JSONObject data = reply.getJSONObject("data");
                    // Runs only on a good reply, and before the caller hears of it.
                    LoginManager.getInstance().refresh();
                    callback.onSuccess(data.optString("taskActivityId"), data.optInt("coin"), data.optString("desc"),
                            data.optBoolean("firstOpen"), data.optBoolean("sendIncrease"),
                            data.optInt("activityStatus"), data.optInt("currentReceiveCount"));
                } catch (Exception e) {
                    // -1 marks a failure on this side rather than a server code; the message can
                    // be null for exceptions without one.
                    callback.onFailed(-1, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }
}
