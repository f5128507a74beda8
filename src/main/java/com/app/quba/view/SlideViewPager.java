/*
 * A ViewPager with no behaviour of its own, beyond the constructor that XML inflation needs.
 */
package com.app.quba.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SlideViewPager extends ViewPager {
    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
