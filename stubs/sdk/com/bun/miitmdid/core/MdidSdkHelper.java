// Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid, not on Maven Central): it answers
// from a device id of its own, made once per install, on a worker thread, as the async answer code says.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public class MdidSdkHelper {
    /** The SDK's code for "supported, the ids come later through the listener". */
    public static final int INIT_INFO_RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, boolean isGetOAID, final IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("mdid_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        final String oaid = id;
        new Thread(() -> listener.OnSupport(true, () -> oaid), "mdid").start();
        return INIT_INFO_RESULT_DELAY;
    }
}
