// Stand-in for Kuaishou's com.kwad.sdk.api.proxy.app.BaseFragmentActivity: the SDK's host activities.
package com.kwad.sdk.api.proxy.app;

import androidx.fragment.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
    /** The host of the SDK's full-screen content pages. */
    public static class FragmentActivity4 extends BaseFragmentActivity {
    }
}
