package ad.mediation;

/** The JS side of a bridge: runs a callback JSON, or sends a named event. */
public interface JsPluginContext {
    void invokeJs(String json);

    void sendEvent(String event, JsCallbackResult result);
}
