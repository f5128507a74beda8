package ad.mediation;

/** A command from the page's JS bridge: its JSON params and the callback to answer. */
public class CommandRequest {
    public String params;
    public String callbackId;
    public JsPluginContext context;
}
