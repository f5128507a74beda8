// Stand-in for the ByteDance content SDK entry com.bytedance.sdk.dp.DPSdk: init keeps the context, fetches the SDK settings once and reports done;
// factory() makes widgets whose fragments list the app server's content feed, the app's CPS product tabs and its liked-videos grid.
package com.bytedance.sdk.dp;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ad.mediation.NewsTabFragment;
import ad.mediation.RequestGate;

import com.bytedance.sdk.dp.host.DPFeedFragment;
import com.bytedance.sdk.dp.host.DPLikedVideosFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

public class DPSdk {
    public static void init(Context context, DPSdkConfig cfg) {
        InnerManager.setContext(context);
        RequestGate.trigger(1);
        if (cfg != null && cfg.initListener != null) {
            // Success is reported at once, with an empty message, before init returns. The
            // listener's isSuccess flag lets the real SDK report a failed start, which this stub
            // never does.
            cfg.initListener.onInitComplete(true, "");
        }
    }

    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory() {
            @Override
            public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
                DPFeedFragment fragment = DPFeedFragment.create(false, params.mChannelCategory, params.mListener, params.mAdListener);
                fragment.newsParams = params;
                return widget(fragment);
            }

            @Override
            public IDPWidget createGrid(DPWidgetGridParams params) {
                return widget(DPFeedFragment.create(true, "hotsoon_video", params.mListener, params.mAdListener));
            }

            @Override
            public IDPWidget createUserProfile(DPWidgetUserProfileParam params) {
                final DPLikedVideosFragment fragment = DPLikedVideosFragment.create(params);
                return new IDPWidget() {
                    @Override
                    public Fragment getFragment() {
                        return fragment;
                    }

                    @Override
                    public void refresh() {
                        fragment.load();
                    }
                };
            }

            @Override
            public IDPWidget createNativeCps(DPWidgetCpsParams params) {
                final NewsTabFragment tabs = new NewsTabFragment(params);
                return new IDPWidget() {
                    @Override
                    public Fragment getFragment() {
                        return tabs.getFragment();
                    }

                    @Override
                    public void refresh() {
                        tabs.setupPager();
                    }
                };
            }
        };
    }

    private static IDPWidget widget(final DPFeedFragment fragment) {
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void refresh() {
                fragment.load();
            }
        };
    }
}
