// Stand-in for the DP SDK's JSON helper com.bytedance.sdk.dp.utils.JSON: builds and reads org.json values without throwing.
package com.bytedance.sdk.dp.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSON {
    public static JSONObject build(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static JSONArray buildArr() {
        return new JSONArray();
    }

    public static JSONArray buildArr(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }
}
