/*
 * Shows a combined short-video grid page. onCreate builds a grid widget through DpWidgetFactory
 * and places its fragment in video_fragment_container, next to a ladder reward timer. The timer
 * starts in onCreate and in each onResume, and stops in onPause. Each resume reports the FEED
 * channel to FeedCacheManager and registers a new listener that forwards float-window events to
 * FloatWindowManager for this activity; onPause reports the pause and clears it. The grid listener
 * only logs each callback under this class's tag, while the ad listener keeps the default
 * IDPAdListener behavior and logs a few events through logDebug.
 */
package com.app.quba.ttcontent;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ad.mediation.ActivityStack;
import ad.mediation.DpWidgetFactory;
import ad.mediation.FeedCacheManager;
import ad.mediation.FloatWindowManager;
import ad.mediation.Logger2;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.view.LadderRewardView;
import com.app.quba.view.TitleBar;
import com.app.quwanba.R;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

/**
 * 头条二合一视频页
 */
public class TTDoubleVideoActivity extends QubaBaseActivity {

    public TitleBar titleBar;
    public FeedCacheManager.FloatWindowListener feedListener;
    public LadderRewardView rewardView;
    public IDPWidget videoWidget;

    /**
     * Both the Intent context and the starter are the activity that ActivityStack reports as
     * current, so callers pass nothing.
     */
    public static void startTTDoubleVideo() {
        Intent intent = new Intent(ActivityStack.getInstance().getActivity(), TTDoubleVideoActivity.class);
        ActivityStack.getInstance().getActivity().startActivity(intent);
    }

    /**
     * Called from onCreate and onResume, so a first start calls startTiming twice before any
     * stopTiming in onPause.
     */
    public final void applyRewardPage() {
        if (rewardView != null) {
            rewardView.startTiming(LadderRewardView.DEFAULT_MODE);
        }
    }

    public final void initTitleBar() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setBackDesc(getResources().getString(R.string.short_video_toutiao));
    }

    /**
     * Must run before the fragment transaction in onCreate, which reads videoWidget.getFragment().
     * videoWidget stays null until this method has run.
     */
    public final void initVideoWidget(){
        // obtain() starts the parameter chain, and the chained calls end in one DPWidgetGridParams
        // that carries both the grid listener and the ad listener.
        DPWidgetGridParams videoParam = DPWidgetGridParams.obtain().listener(new IDPGridListener() {
            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                Logger2.logTagged("TTDoubleVideoActivity","onDPRequestStart");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                Logger2.logTagged("TTDoubleVideoActivity","onDPRequestSuccess");
            }

            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                Logger2.logTagged("TTDoubleVideoActivity","onDPRequestFail");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                Logger2.logTagged("TTDoubleVideoActivity","onDPVideoPlay");
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                Logger2.logTagged("TTDoubleVideoActivity","onDPVideoPause");
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                Logger2.logTagged("TTDoubleVideoActivity","onDPVideoContinue");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                Logger2.logTagged("TTDoubleVideoActivity","onDPVideoOver");
            }

            @Override
            public void onDPRefreshFinish() {
                // Unlike the other grid callbacks, this one goes through Logger2.log without the
                // class tag.
                Logger2.log("onDPRefreshFinish");
            }
        }).adListener(new IDPAdListener() {
            // Each ad callback first calls the IDPAdListener default, so whatever that default
            // does is kept. Only request, request success and show add a logDebug line.
            @Override
            public void onDPAdRequest(Map<String, Object> map) {
                super.onDPAdRequest(map);
                // Needs a non-null map, since map.toString() is called on it.
                logDebug("onDPAdRequest map =  " + map.toString());
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                super.onDPAdRequestSuccess(map);
                logDebug("DPVideoFragment onDPAdRequestSuccess");
            }

            @Override
            public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                super.onDPAdRequestFail(i, s, map);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                super.onDPAdFillFail(map);
            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                super.onDPAdShow(map);
                logDebug("DPVideoFragment onDPAdShow Feed");
            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                super.onDPAdClicked(map);
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                super.onDPAdPlayStart(map);
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> map) {
                super.onDPAdPlayComplete(map);
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> map) {
                super.onDPAdPlayPause(map);
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> map) {
                super.onDPAdPlayContinue(map);
            }

        });
        // The factory builds the grid widget from these params, and onCreate shows the widget's
        // fragment.
        videoWidget = DpWidgetFactory.getInstance().createGridWidget(videoParam);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so both are in place while the base onCreate runs.
        setSwipeBackEnabled(true);
        setSceneKey("scene_feed");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_video_tt_sdk);
        initTitleBar();
        rewardView = findViewById(R.id.ladder_reward_view);
        rewardView.setPage(TTDoubleVideoActivity.class.getSimpleName());
        applyRewardPage();
        initVideoWidget();
        // replace leaves only the grid widget's fragment in video_fragment_container, and
        // commitAllowingStateLoss still commits if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.video_fragment_container, videoWidget.getFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer here pairs with applyRewardPage in onResume, so reward time counts
        // only while the page is in front.
        if (rewardView != null) {
            rewardView.stopTiming();
        }
        FeedCacheManager.getInstance().onChannelPause(FeedCacheManager.ChannelType.FEED);
        // Clearing the listener undoes the registration made in onResume.
        FeedCacheManager.getInstance().setFloatWindowListener(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        applyRewardPage();
        FeedCacheManager.getInstance().onChannelResume(FeedCacheManager.ChannelType.FEED);

        // Rebuilt on every resume; each method forwards to FloatWindowManager with this activity
        // as the host page.
        feedListener = new FeedCacheManager.FloatWindowListener() {
            @Override
            public void onShowFloatWindow(int screenY, int headerHeight, String logoUrl, int defaultCoin, boolean required) {
                FloatWindowManager.getInstance().showFloatWindow(TTDoubleVideoActivity.this, screenY, headerHeight, defaultCoin, required, logoUrl);
            }

            @Override
            public void onProgressChanged(float progress, int defaultCoin, int totalDuration, FeedCacheManager.FloatWindowRect rect) {
                FloatWindowManager.getInstance().updateProgress(TTDoubleVideoActivity.this, progress, defaultCoin, totalDuration, rect);
            }

            @Override
            public void onHideFloatWindow() {
                FloatWindowManager.getInstance().hideFloatWindow(TTDoubleVideoActivity.this);
            }

            @Override
            public void onShowTip(String extra) {
                FloatWindowManager.getInstance().showTip(TTDoubleVideoActivity.this, extra);
            }

            @Override
            public void onAppStateChanged(String packageName, String apkName, boolean isOpenApp) {
                // Only isOpenApp decides: false hides the float window and true restores it, while
                // packageName and apkName go unused.
                if (!isOpenApp) {
                    FloatWindowManager.getInstance().hideFloatWindow(TTDoubleVideoActivity.this);
                } else {
                    FloatWindowManager.getInstance().restoreFloatWindow(TTDoubleVideoActivity.this);
                }
            }
        };
        FeedCacheManager.getInstance().setFloatWindowListener(feedListener);
    }

    public static void logMessage(String message) {
        String.valueOf(message);
    }

    /**
     * Forwards to logMessage; the ad callbacks above are its callers.
     */
    public static void logDebug(String m) {
        logMessage(m);
    }

    @Override
    public String getPageName() {
        return "p_double_video";
    }

    @Override
    public void finishPage() {

    }
}
