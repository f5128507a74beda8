/*
 * Builds a tabbed news screen in which a sliding tab strip drives a view pager that holds one
 * NewsListFragment per category. initViews runs setupPager before setupTabs, so the pager already
 * has its adapter and items when the strip is bound with setViewPager. Categories come from
 * NewsCache, unless that list is null, empty or changed in cpsParams; in those cases the static
 * DPWidgetCpsParams.sCategories are used. currentIndex follows the selected page and is used to
 * forward visibility and hidden state to that page's fragment.
 */
package ad.mediation;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPWidgetCpsParams;
import com.app.quwanba.R;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻tab
 */

public class NewsTabFragment extends ContentFragment implements FeedLoadCallback {

    public NewsPagerSlidingTab tabLayout;
    public View loadingView;
    public NewsViewPager viewPager;

    public DPWidgetCpsParams cpsParams;
    public AppInstallReporter reporter;
    public NewsPagerAdapter pagerAdapter;
    public int currentIndex;

    /**
     * cpsParams is read later without a null check in buildTabItems and in the fragment factory,
     * but computeOffscreenLimit does allow it to be null.
     */
    public NewsTabFragment(DPWidgetCpsParams cpsParams) {
        this.cpsParams = cpsParams;
    }

    @Override
    public void restoreState(@Nullable Bundle bundle) {
        // reporter is created here and handed to each NewsListFragment by fragmentFactory, so
        // pages built before restoreState runs would get a null reporter.
        reporter = new AppInstallReporter(NewsCache.getInstance().getReportTag());
    }

    @Override
    public void initViews(View root) {
        tabLayout = (NewsPagerSlidingTab) findView(R.id.ttdp_cps_tab_channel);
        loadingView = findView(R.id.ttdp_tabs_loading_view);
        viewPager = (NewsViewPager) findView(R.id.ttdp_cps_vp_content);

        setupPager();
        setupTabs();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the currently selected child gets the hint, so pages kept off-screen are not told
        // they are visible.
        if (pagerAdapter != null && currentIndex >= 0) {
            ContentFragment fragment = pagerAdapter.getFragmentAt(currentIndex);
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (pagerAdapter != null && currentIndex >= 0) {
            ContentFragment fragment = pagerAdapter.getFragmentAt(currentIndex);
            if (fragment != null) {
                fragment.onHiddenChanged(hidden);
            }
        }
    }

    /**
     * The adapter uses the child fragment manager of supportFragment when that is set, and
     * otherwise that of platformFragment.
     */
    public final void setupPager() {
        if (supportFragment != null) {
            pagerAdapter = new NewsPagerAdapter(getHostContext(), supportFragment.getChildFragmentManager(), fragmentFactory);
        } else {
            FragmentManager fm = platformFragment.getChildFragmentManager();
            pagerAdapter = new NewsPagerAdapter(getHostContext(), fm, fragmentFactory);
        }
        List<TabItem> tabItems = buildTabItems();

        viewPager.setAdapter(pagerAdapter);
        // With no tab items, the loading view stays visible and the adapter has no items.
        if (!tabItems.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            viewPager.setOffscreenPageLimit(computeOffscreenLimit(tabItems.size()));
            pagerAdapter.setItems(tabItems);
            pagerAdapter.notifyDataSetChanged();

            viewPager.setCurrentItem(currentIndex);
        }
    }

    public final List<TabItem> buildTabItems() {
        List<TabItem> items = new ArrayList<>();
        List<CategoryResult.Category> categories = NewsCache.getInstance().getCategories();
        // A change flagged in cpsParams overrides any cached categories, so the static list wins
        // even when NewsCache has entries.
        if (categories == null || categories.isEmpty() || cpsParams.isCategoriesChanged()) {
            for (DPWidgetCpsParams.Category category : DPWidgetCpsParams.sCategories) {
                items.add(new TabItem(new NewsPagerSlidingTab.f(String.valueOf(category.id), category.name)));
            }
        } else {
            for (CategoryResult.Category category : categories) {
                items.add(new TabItem(new NewsPagerSlidingTab.f(String.valueOf(category.getId()), category.getName())));
            }
        }

        return items;
    }

    public final void setupTabs() {
        tabLayout.setTabTextColorNormal(getResources().getColor(R.color.ttdp_cps_tab_text_color));
        tabLayout.setTabTextColorSelected(getResources().getColor(R.color.ttdp_cps_tab_text_highlight_color));
        tabLayout.setTextSize((int) getResources().getDimension(R.dimen.ttdp_cps_tabs_text_normal_size));
        tabLayout.setTextSizeSelected((int) getResources().getDimension(R.dimen.ttdp_cps_tabs_text_selected_size));
        tabLayout.setBottomDividerColor(getResources().getColor(android.R.color.transparent));
        tabLayout.setIndicatorColor(getResources().getColor(R.color.ttdp_cps_tab_text_highlight_color));
        tabLayout.setRoundCornor(true);
        tabLayout.setEnableIndicatorAnim(true);
        tabLayout.setIndicatorWidth(DimenUtil.dp2px(15.0F));
        tabLayout.getTabsContainer().setPadding(DimenUtil.dp2px(6.0F), 0, 0, 0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * A missing or non-positive configured limit falls back to the tab count, and the result is
     * then capped at the tab count. With 5 tabs: a limit of 0 gives 5, 3 gives 3, and 8 gives 5.
     * The caller never passes 0 tabs.
     */
    public final int computeOffscreenLimit(int tabSize) {
        int limit = cpsParams == null || cpsParams.mOffscreenPageLimit <= 0 ? tabSize : cpsParams.mOffscreenPageLimit;
        if (limit < 1) {
            limit = 1;
        }

        return limit <= tabSize ? limit : tabSize;
    }

    /**
     * Each page gets its tab's b() value under key_category, its a() text under key_category_name,
     * and its position. A tab that is not found leaves both strings empty.
     */
    public final NewsPagerAdapter.FragmentFactory fragmentFactory = new NewsPagerAdapter.FragmentFactory() {
        @Override
        public ContentFragment createFragment(boolean isLegacy, int index) {
            ContentFragment fragment = new NewsListFragment(cpsParams, reporter);

            NewsPagerSlidingTab.f item = pagerAdapter.getTab(index);
            String category = "";
            String categoryName = "";
            if (item != null) {
                category = item.b();
                categoryName = item.a().toString();
            }
            Bundle args = new Bundle();
            args.putString("key_category", category);
            args.putString("key_category_name", categoryName);
            args.putInt("key_tabs_index", index);
            // isLegacy decides whether the arguments go on the object from getFragment() or on the
            // one from getFragment2().
            if (isLegacy) {
                fragment.getFragment().setArguments(args);
            } else {
                fragment.getFragment2().setArguments(args);
            }
            return fragment;
        }
    };

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only a real change of selection updates currentIndex, which the visibility
            // forwarding above then reads.
            if (currentIndex == position) {
                return;
            }
            currentIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_cps_frag_tabs;
    }

    /**
     * The tabs are built from cached or static categories in initViews, so no load is triggered
     * here.
     */
    @Override
    public void loadData() {
    }

    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public NewsPresenter newPresenter() {
        return new NewsPresenter();
    }

    @Override
    public void onInfoLoaded(CpsProduct product) {

    }

    @Override
    public void onPageLoaded(boolean isNext, List<ChannelResult.ChannelItem> items) {

    }
}
