package ad.mediation;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: the views it highlights (with their options) and the layout shown over it. */
public class NewbieGuideManager {
    public List<View> views = new ArrayList<>();
    public List<GuidePage> pages = new ArrayList<>();
    public int layoutRes;

    /** A new, empty page. */
    public static NewbieGuideManager getInstance() {
        return new NewbieGuideManager();
    }

    public NewbieGuideManager addGuidePage(View view, GuidePage page) {
        views.add(view);
        pages.add(page);
        return this;
    }

    public NewbieGuideManager addLayout(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }
}
