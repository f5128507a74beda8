// Stand-in for Kuaishou's com.kwad.components.ct.detail.viewpager.SlidePlayViewPager: the content page's pager.
package com.kwad.components.ct.detail.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SlidePlayViewPager extends ViewPager {
    public SlidePlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
