/*
 * Keeps a row of equal-width text tabs in step with a ViewPager. setViewPager must come before
 * setTabs and setOnPageChangeListener, because both use the pager. A tap calls the click listener
 * and then moves the pager. The pager's page-selected callback recolours the tabs, so the
 * highlight follows both taps and page changes made in code. Only getName is read from TabInfo
 * here.
 */
package com.app.quba.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of tabs, one per TabInfo, kept in step with a ViewPager: a tap tells the click listener
 * and shows that page; the page shown marks its tab.
 */
public class SlidingTabStrip extends LinearLayout {
    public interface TabInfo {
        boolean isSelected();

        String getName();

        /**
         * The defaults let implementers supply only the name and selected state.
         */
        default String getIconUrl() {
            return null;
        }

        default String getTag() {
            return null;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int currentPosition);
    }

    public ViewPager viewPager;
    public OnTabClickListener tabClickListener;

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Each call adds another listener, so calling this again leaves the old one attached too.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Forwards to the pager, so setViewPager must have run first.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setTabs(List<? extends TabInfo> tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            // A final copy of i for the click lambda.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (tabClickListener != null) {
                    // The listener runs before setCurrentItem is called.
                    tabClickListener.onTabClick(position);
                }
                viewPager.setCurrentItem(position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights the pager's current page at once, since no page-selected callback fires for
        // the page already shown.
        select(viewPager.getCurrentItem());
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // A position outside the tab range leaves every tab unselected.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.rgb(0xFF, 0x5A, 0x00) : Color.DKGRAY);
        }
    }
}
