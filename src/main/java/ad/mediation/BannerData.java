/*
 * Carries a banner list plus the selected index and the switching interval.
 */
package ad.mediation;

import java.util.List;

public class BannerData extends SerializableHolder {
    public List<BannerItem> mBannerList;
    public int mSelected = 0;//选中轮播图的索引位置
    public int mBroadcastInterval = 2000;//两次轮播图切换之间的间隔
}
