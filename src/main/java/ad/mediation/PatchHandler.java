/*
 * Handles "patch" commands by passing the url and md5 params to the listener, then reporting
 * either success or the result's code and message.
 */
package ad.mediation;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchHandler extends BaseCommandHandler {
    public ResultListener patcher;

    @Override
    public boolean handle(CommandRequest request) throws JSONException {
        // Parsing runs before the listener check, so bad params throw even when no listener is
        // set.
        JSONObject jo = new JSONObject(request.params);
        if (patcher == null) {
            return false;
        }
        if (interceptRequest(jo, request)) {
            return true;
        }
        String url = jo.optString("url");
        String md5 = jo.optString("md5");

        patcher.onResult(url, md5);
        PatchResult result = patcher.getResult();
        if (result.success) {
            notifySuccess(request);
        } else {
            notifyFailure(result.code, result.message, request);
        }

        return true;
    }

    @Override
    public String getType() {
        return "patch";
    }

}
