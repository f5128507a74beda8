package ad.mediation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's tab pages: keeps its context and tells the page when it becomes visible to
 * the user or stops being so (resumed while its tab is the selected one).
 */
public abstract class BaseFragment extends Fragment {
    public Context context;
    public boolean fragmentVisible;

    public abstract String getPageName();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    public final void updateVisibility() {
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden();
        if (visible != fragmentVisible) {
            fragmentVisible = visible;
            onFragmentVisibilityChanged(visible);
        }
    }

    public void onFragmentVisibilityChanged(boolean visible) {
        if (visible) {
            initImmersionBar();
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /** Reloads the page's data; pages with data override it. */
    public void refresh() {
    }
}
