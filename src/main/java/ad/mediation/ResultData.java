package ad.mediation;

import org.json.JSONObject;

/** Result handed to ResultDataCallback / ViewHost.attach. */
public class ResultData {
    public int code;
    public String message;
    public JSONObject data;
}
