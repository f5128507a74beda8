// Stand-in for the DP SDK's com.bytedance.sdk.dp.impl.DPSdkInitHelper: the stand-in's "plugin" is built in, so fetching it loads it at once.
package com.bytedance.sdk.dp.impl;

import ad.mediation.PluginLoader;

public class DPSdkInitHelper {
    public static void fetchPlugin() {
        PluginLoader.getInstance().setLoaded(true);
    }
}
