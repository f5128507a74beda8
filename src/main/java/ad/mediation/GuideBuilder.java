/*
 * Collects the settings of a guide and hands itself to GuideView, which reads the activity, label,
 * onlyOnce flag, listeners and manager from it.
 */
package ad.mediation;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** A guide over an activity; with onlyOnce, a label that has been shown once is not shown again. */
public class GuideBuilder {
    public Activity activity;
    public String label;
    public boolean onlyOnce;
    public List<GuideListener> listeners = new ArrayList<>();
    /**
     * Must be set before show, because GuideView's constructor inflates the manager's layout.
     */
    public NewbieGuideManager manager;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder setOnlyOnce(boolean onlyOnce) {
        this.onlyOnce = onlyOnce;
        return this;
    }

    public GuideBuilder addListener(GuideListener listener) {
        listeners.add(listener);
        return this;
    }

    public GuideBuilder setManager(NewbieGuideManager manager) {
        this.manager = manager;
        return this;
    }

    public GuideView show() {
        GuideView guideView = new GuideView(this);
        // With onlyOnce and an earlier showing, the returned view was never added to the window.
        guideView.show();
        return guideView;
    }
}
