/*
 * Wallet detail page with two tabs, coins and cash, each a CoinListFragment that is told which
 * list to show by a "type" argument equal to its tab index. Callers go through start, which passes
 * the tab to open as an Intent extra. Users who are not logged in get the activity closed before
 * any tab is built. initTabs links the ViewPager, its adapter and the SlidingTabStrip, and tapping
 * the tab already shown refreshes that list.
 */
package com.app.quba.mainhome.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ad.mediation.CoinListFragment;
import ad.mediation.LoginManager;
import ad.mediation.RefreshableFragment;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.view.SlidingTabStrip;
import com.app.quwanba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinDetailActivity extends QubaBaseActivity {
    public SlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public List<TabItem> tabItems;
    public TabPagerAdapter pagerAdapter;

    /** Opens the wallet on the coin list (tab 0) or the cash list (tab 1). */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * Opens on the coin tab.
     */
    public static void start(Context context) {
        start(context, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_detail);
        // Returning right after finish skips initTabs, so tabStrip and viewPager stay null for
        // this instance.
        if (!LoginManager.isLoggedIn()) {//禁止未登录状态访问
            finish();
            return;
        }
        tabStrip = (SlidingTabStrip) findViewById(R.id.cointapcontainer);
        viewPager = (ViewPager) findViewById(R.id.coin_viewpager);
        initTabs();
    }

    @Override
    public String getPageName() {
        return "p_app_coin_detail";
    }

    public final void initTabs() {
        tabItems = new ArrayList<>();
        tabItems.add(new TabItem("元宝", false));
        tabItems.add(new TabItem("余额", false));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setTabClickListener(new SlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int currentPosition) {
                if (viewPager.getCurrentItem() == currentPosition) {
                    // getItem hands back the cached instance for this position, so refresh reaches
                    // the fragment the pager already created rather than a new one.
                    Fragment fragment = pagerAdapter.getItem(currentPosition);
                    if (fragment instanceof RefreshableFragment) {
                        ((CoinListFragment) fragment).refresh();
                    }
                }
            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabStrip.setTabs(tabItems);
        // A missing extra falls back to tab 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public List<? extends SlidingTabStrip.TabInfo> tabs;
        /**
         * Holds one fragment per position. It is created lazily in getTabCount, so getItem depends
         * on getCount having run first, which the pager does when the adapter is attached.
         */
        public Map<Integer, CoinListFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<? extends SlidingTabStrip.TabInfo> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        public final int getTabCount() {
            if (fragments == null) {
                fragments = new HashMap<Integer, CoinListFragment>();
            }
            return this.tabs.size();
        }

        @Override
        public int getCount() {
            return getTabCount();
        }

        @Override
        public Fragment getItem(int position) {
            if (!fragments.containsKey(position)) {
                CoinListFragment fragment = new CoinListFragment();
                Bundle argument = new Bundle();
                // The tab index doubles as the list type: 0 for coins, 1 for cash.
                argument.putInt("type", position);
                fragment.setArguments(argument);
                fragments.put(position, fragment);
            }
            return fragments.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            // Emptying and dropping the cache means the next getCount builds a fresh map, and
            // getItem then creates new fragments.
            fragments.clear();
            fragments = null;
            super.notifyDataSetChanged();
        }
    }

    /**
     * Tab model for the strip. Both tabs start unselected and have no tag.
     */
    public static class TabItem implements SlidingTabStrip.TabInfo {
        public String title;
        public boolean selected;
        @Override
        public boolean isSelected() {
            return selected;
        }
        public TabItem(String title, boolean selected) {
            this.title = title;
            this.selected = selected;
        }
        @Override
        public String getName() {
            return title;
        }
        @Override
        public String getTag() {
            return null;
        }
    }
}
