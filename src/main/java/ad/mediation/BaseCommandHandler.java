package ad.mediation;

import org.json.JSONException;
import org.json.JSONObject;

/** A JS-bridge command handler: answers the caller through a JsCallbackResult. */
public abstract class BaseCommandHandler {
    public abstract boolean handle(CommandRequest request) throws JSONException;

    public abstract String getType();

    /** Whether the request is handled here before the handler's own work; none by default. */
    public boolean interceptRequest(JSONObject params, CommandRequest request) {
        return false;
    }

    public void notifySuccess(CommandRequest request) {
        JsCallbackResult.create().setCallbackId(request.callbackId).send(request.context);
    }

    public void notifyFailure(int code, String message, CommandRequest request) {
        JsCallbackResult result = JsCallbackResult.create().setCallbackId(request.callbackId).putParam("message", message);
        result.code = code;
        result.send(request.context);
    }
}
