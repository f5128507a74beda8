/*
 * Lets one content page be hosted by either an androidx or a platform Fragment. Whichever wrapper
 * is asked for is made once and kept. Its onCreateView calls createView, which sets rootView
 * before the page's hooks run. Destroy callbacks pass from the wrapper to the page, and so do
 * visibility and hidden changes for the androidx wrapper. getContext, and so getResources, needs
 * getFragment or getFragment2 to have been called first.
 */
package ad.mediation;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * A content SDK page that can live in an androidx Fragment (getFragment) or a platform Fragment
 * (getFragment2): the fragment inflates getLayoutId(), then the page restores its state, finds its
 * views (initViews) and loads its data.
 */
public abstract class ContentFragment {
    /**
     * Set by getFragment and null until then; getContext prefers it over platformFragment.
     */
    public Fragment supportFragment;
    public android.app.Fragment platformFragment;
    /**
     * Set in createView, so findView works only once the view has been created.
     */
    public View rootView;

    /** A layout id, or the page's view itself. */
    public abstract Object getLayoutId();

    public abstract void initViews(View root);

    public abstract void loadData();

    public abstract void restoreState(@Nullable Bundle savedInstanceState);

    public void onDestroyView() {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public Context getContext() {
        // Falls back to the platform fragment's activity when no androidx fragment was made.
        return supportFragment != null ? supportFragment.getContext() : platformFragment.getActivity();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Comes from InnerManager rather than from a fragment, so it does not depend on the page being
     * attached.
     */
    public Context getHostContext() {
        return InnerManager.getContext();
    }

    /**
     * Made lazily on the first call; later calls return the same fragment, so the page has a
     * single androidx host.
     */
    public Fragment getFragment() {
        if (supportFragment == null) {
            SupportFragment fragment = new SupportFragment();
            fragment.page = this;
            supportFragment = fragment;
        }
        return supportFragment;
    }

    public android.app.Fragment getFragment2() {
        if (platformFragment == null) {
            PlatformFragment fragment = new PlatformFragment();
            fragment.page = this;
            platformFragment = fragment;
        }
        return platformFragment;
    }

    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object layout = getLayoutId();
        // A View from getLayoutId is used as it is; anything else is cast to Integer and inflated
        // without attaching it to container. getLayoutId must therefore return a View or a boxed
        // layout id.
        rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        // State is restored before initViews and loadData so that both can use it.
        restoreState(savedInstanceState);
        initViews(rootView);
        loadData();
        return rootView;
    }

    public static class SupportFragment extends Fragment {
        public ContentFragment page;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return page.createView(inflater, container, savedInstanceState);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Only this forward checks page for null; the others rely on getFragment having set
            // it.
            if (page != null) page.setUserVisibleHint(isVisibleToUser);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            page.onHiddenChanged(hidden);
        }

        @Override
        public void onDestroyView() {
            // The page is told before the fragment tears its view down, so rootView is still there
            // in the page's onDestroyView.
            page.onDestroyView();
            super.onDestroyView();
        }
    }

    /**
     * Unlike SupportFragment, it passes only view creation and destruction on to the page.
     */
    public static class PlatformFragment extends android.app.Fragment {
        public ContentFragment page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return page.createView(inflater, container, savedInstanceState);
        }

        @Override
        public void onDestroyView() {
            page.onDestroyView();
            super.onDestroyView();
        }
    }
}
