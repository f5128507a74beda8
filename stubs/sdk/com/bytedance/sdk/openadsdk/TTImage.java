// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTImage: a picture of a native ad.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    boolean isValid();

    String getImageUrl();
}
