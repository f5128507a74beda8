// Stand-in for the DP SDK's com.bytedance.sdk.dp.IDPWidget: a content widget is a Fragment that can reload its feed.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void refresh();
}
