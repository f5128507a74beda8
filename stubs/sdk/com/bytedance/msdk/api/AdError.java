// Stand-in for GroMore's com.bytedance.msdk.api.AdError: a load or show failure (code and message).
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
