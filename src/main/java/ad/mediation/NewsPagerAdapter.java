/*
 * Supplies ViewPager pages for a tabbed content page, backed by an androidx or a platform
 * FragmentManager depending on the constructor used. setItems replaces the tabs and resets
 * fragments to one null slot per tab. instantiateItem creates a tab's ContentFragment lazily
 * through the factory, caches it in that slot and adds its fragment to the container. destroyItem
 * removes the fragment but keeps the cached page for reuse, and isViewFromObject matches a page by
 * its rootView. setItems must run before any page is instantiated, since pages are looked up by
 * position.
 */
package ad.mediation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed content page: one ContentFragment per tab, made by the factory and added to the
 * host's (androidx or platform) child fragment manager.
 */
public class NewsPagerAdapter extends PagerAdapter {
    public final Context context;
    public final FragmentManager supportManager;
    public final android.app.FragmentManager platformManager;
    public final FragmentFactory factory;
    public final List<TabItem> items = new ArrayList<>();
    /**
     * One slot per tab, null until instantiateItem first creates that tab's page; emptied and
     * refilled with nulls on every setItems.
     */
    public final List<ContentFragment> fragments = new ArrayList<>();

    /** isLegacy: the page lives in an androidx Fragment (getFragment), else in a platform one (getFragment2). */
    public interface FragmentFactory {
        ContentFragment createFragment(boolean isLegacy, int index);
    }

    public NewsPagerAdapter(Context context, FragmentManager fm, FragmentFactory factory) {
        this.context = context;
        this.supportManager = fm;
        this.platformManager = null;
        this.factory = factory;
    }

    public NewsPagerAdapter(Context context, android.app.FragmentManager fm, FragmentFactory factory) {
        this.context = context;
        this.supportManager = null;
        this.platformManager = fm;
        this.factory = factory;
    }

    public void setItems(List<TabItem> tabItems) {
        items.clear();
        items.addAll(tabItems);
        fragments.clear();
        // The null placeholders keep fragments as long as items, so fragments.set(position, ...)
        // in instantiateItem stays in range.
        for (int i = 0; i < items.size(); i++) fragments.add(null);
    }

    public NewsPagerSlidingTab.f getTab(int index) {
        // An index at or past the end gives null instead of throwing.
        return index < items.size() ? items.get(index).tab : null;
    }

    public ContentFragment getFragmentAt(int index) {
        return index < fragments.size() ? fragments.get(index) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).tab.a();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ContentFragment page = fragments.get(position);
        if (page == null) {
            // The flag is true when an androidx manager is in use, so the factory builds a page
            // living in an androidx Fragment (getFragment) rather than a platform one
            // (getFragment2).
            page = factory.createFragment(supportManager != null, position);
            fragments.set(position, page);
        }
        if (supportManager != null) {
            // commitNowAllowingStateLoss runs the add before this method returns, and it does not
            // fail if the host's state was already saved.
            supportManager.beginTransaction().add(container.getId(), page.getFragment()).commitNowAllowingStateLoss();
        } else {
            platformManager.beginTransaction().add(container.getId(), page.getFragment2()).commitAllowingStateLoss();
            // The platform commit is only queued, so executePendingTransactions forces the add to
            // run before the page is returned to the pager.
            platformManager.executePendingTransactions();
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ContentFragment page = (ContentFragment) object;
        if (supportManager != null) {
            // Only the fragment is removed; the page stays cached in fragments, so returning to
            // this position re-adds the same page object.
            supportManager.beginTransaction().remove(page.getFragment()).commitNowAllowingStateLoss();
        } else {
            platformManager.beginTransaction().remove(page.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        ContentFragment page = (ContentFragment) object;
        // An identity check, so it holds only once the page's rootView is the view placed in the
        // container.
        return page.rootView == view;
    }
}
