/*
 * Hosts the content SDK's news widget inside a plain container and lets the owner refresh it
 * through reload.
 */
package ad.mediation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;

/** The news feed of the content pages: the content SDK's news widget, reloaded on demand. */
public class FeedFragment extends Fragment {
    public IDPWidget newsWidget;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The generated id gives the child transaction a container to place the widget's fragment
        // into.
        root.setId(View.generateViewId());
        newsWidget = DpWidgetFactory.getInstance().createNewsWidget(DPWidgetNewsParams.obtain());
        // Allowing state loss lets the replace go through even after the fragment's state was
        // saved.
        getChildFragmentManager().beginTransaction().replace(root.getId(), newsWidget.getFragment()).commitAllowingStateLoss();
        return root;
    }

    public void reload() {
        // Before onCreateView has run there is no widget, and reload does nothing.
        if (newsWidget != null) newsWidget.refresh();
    }
}
