// Stand-in for Kuaishou's com.kwad.sdk.api.KsInitCallback: the outcome of SDK init.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
