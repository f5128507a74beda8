// Stand-in for Kuaishou's com.kwad.sdk.api.KsCustomController: the app's say on what the SDK may use.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    /** Whether the SDK may pick ads from the user's interests. */
    public boolean canUsePersonalRecommend() {
        return true;
    }
}
