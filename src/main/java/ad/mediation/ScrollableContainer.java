package ad.mediation;

import android.view.View;

import java.util.List;

public interface ScrollableContainer {
    /**
     * Return scrolled view in a container.
     */
    public View getCurrentScrollerView();

    /**
     * Return all scrolled views in a container.
     */
    public List<View> getScrolledViews();
}
