/*
 * Extends BaseListView with callbacks for a loaded product and a loaded page of channel items.
 */
package ad.mediation;

import java.util.List;

public interface FeedLoadCallback extends BaseListView {
    void onInfoLoaded(CpsProduct product);

    void onPageLoaded(boolean fromHead, List<ChannelResult.ChannelItem> channelItemList);

}
