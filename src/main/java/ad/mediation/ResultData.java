package ad.mediation;

import org.json.JSONObject;

/** Result handed to ResultCallback2 / ViewHost.attach. */
public class ResultData {
    public int code;
    public String message;
    public JSONObject data;
}
