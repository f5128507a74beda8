// Stand-in for the DP SDK's com.bytedance.sdk.dp.host.core.bunative.BaseNativeData: a native item over one feed
// item (kept in the private field mFeed) of a category.
package com.bytedance.sdk.dp.host.core.bunative;

import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.DpNativeImage;
import ad.mediation.NewsImage;
import ad.mediation.NewsItem;

public class BaseNativeData implements IDPNativeData {
    private final NewsItem mFeed;
    public final String category;

    public BaseNativeData(NewsItem feed, String category) {
        mFeed = feed;
        this.category = category;
    }

    @Override
    public long getGroupId() {
        return mFeed.getGroupId();
    }

    @Override
    public String getTitle() {
        return mFeed.getTitle();
    }

    @Override
    public List<Image> getImageList() {
        List<Image> images = new ArrayList<>();
        for (NewsImage image : mFeed.getImageList()) {
            DpNativeImage out = new DpNativeImage();
            out.setUrl(image.getUrl());
            out.setWidth(image.width);
            out.setHeight(image.height);
            images.add(out);
        }
        return images;
    }

    @Override
    public String getItemJson() {
        return mFeed.getRawJson().optString("native_item");
    }
}
