package ad.mediation;

import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;

/** One page of a tabbed content page: its tab. */
public class TabItem {
    public final NewsPagerSlidingTab.f tab;

    public TabItem(NewsPagerSlidingTab.f tab) {
        this.tab = tab;
    }
}
