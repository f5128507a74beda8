package ad.mediation;

import org.json.JSONObject;

/** The content SDK's remote settings: the reply's data object. */
public class RemoteResponse {
    public final JSONObject data;

    public RemoteResponse(JSONObject data) {
        this.data = data;
    }
}
