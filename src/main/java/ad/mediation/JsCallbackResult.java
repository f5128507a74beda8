/*
 * Builds a result for a JavaScript callback, carrying a code, a callback id and optional
 * parameters. It hands the result to a JsPluginContext either as a JSON string or as a named
 * event. Setters return this so calls can be chained.
 */
package ad.mediation;

import android.text.TextUtils;

import org.json.JSONObject;

public final class JsCallbackResult {
    public int code = 0;

    public String callbackId;

    public JSONObject params;

    public static JsCallbackResult create() {
        return new JsCallbackResult();
    }

    public JsCallbackResult setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }


    public JsCallbackResult putParam(String key, Object value) {
        // Empty keys and null values are dropped, and params is created only on the first accepted
        // value, so it stays null when nothing was added.
        if (!TextUtils.isEmpty(key) && value != null) {
            if (params == null) {
                params = new JSONObject();
            }
            try {
                params.putOpt(key, value);
            } catch (Throwable e) {

            }
        }
        return this;
    }

    public void send(JsPluginContext pluginContext) {
        if (pluginContext != null) {
            pluginContext.invokeJs(this.toJsonString());
        }
    }

    public void respond(String event, JsPluginContext pluginContext) {
        if (pluginContext != null) {
            pluginContext.sendEvent(event, this);
        }


    }

    public String toJsonString() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("code", code);
            json.put("__callback_id", callbackId);
            json.put("__params", params);
            return json.toString();
        } catch (Throwable e) {

        }
        // Null is returned only when building the JSON throws.
        return null;
    }

}
