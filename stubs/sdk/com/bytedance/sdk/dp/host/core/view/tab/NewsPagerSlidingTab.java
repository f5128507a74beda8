// Stand-in for the DP SDK's com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab: a row of tab titles over a
// ViewPager (one per page title); a tap selects the page, the selected title takes the selected colour and size.
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class NewsPagerSlidingTab extends HorizontalScrollView {
    public final LinearLayout tabsContainer;
    public ViewPager pager;
    public ViewPager.OnPageChangeListener listener;
    public int textColorNormal, textColorSelected, textSize, textSizeSelected, dividerColor, indicatorColor, indicatorWidth;
    public boolean roundCorner, indicatorAnim;

    public NewsPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
    }

    /** A tab: its id and title. */
    public static class f {
        private final String id;
        private final CharSequence name;

        public f(String id, CharSequence name) {
            this.id = id;
            this.name = name;
        }

        public CharSequence a() {
            return name;
        }

        public String b() {
            return id;
        }
    }

    public void setTabTextColorNormal(int color) {
        textColorNormal = color;
    }

    public void setTabTextColorSelected(int color) {
        textColorSelected = color;
    }

    public void setTextSize(int px) {
        textSize = px;
    }

    public void setTextSizeSelected(int px) {
        textSizeSelected = px;
    }

    public void setBottomDividerColor(int color) {
        dividerColor = color;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setRoundCornor(boolean round) {
        roundCorner = round;
    }

    public void setEnableIndicatorAnim(boolean anim) {
        indicatorAnim = anim;
    }

    public void setIndicatorWidth(int px) {
        indicatorWidth = px;
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setPadding(indicatorWidth, indicatorWidth / 2, indicatorWidth, indicatorWidth / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsPagerSlidingTab.this.pager.setCurrentItem(index);
                }
            });
            tabsContainer.addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (listener != null) listener.onPageSelected(position);
            }
        });
        select(pager.getCurrentItem());
    }

    void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? textColorSelected : textColorNormal);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == position ? textSizeSelected : textSize);
        }
    }
}
