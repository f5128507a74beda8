// Stand-in for the DP SDK's com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager: the pager under the CPS tabs.
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NewsViewPager extends ViewPager {
    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
