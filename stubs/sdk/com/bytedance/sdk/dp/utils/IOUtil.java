// Stand-in for the DP SDK's com.bytedance.sdk.dp.utils.IOUtil.
package com.bytedance.sdk.dp.utils;

import java.io.Closeable;

public class IOUtil {
    public static void closeIOQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (Throwable ignore) {
            }
        }
    }
}
