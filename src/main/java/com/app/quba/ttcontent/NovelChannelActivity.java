/*
 * Shows the novel channel page with a ladder reward timer and a floating window driven by
 * FeedCacheManager. The reward timer starts in onCreate and in each onResume, and stops in
 * onPause, so it counts only while the page is in front. Each onResume also tells FeedCacheManager
 * that the FEED channel resumed and hands it a new listener, which forwards float-window events to
 * FloatWindowManager for this activity. onPause reports the pause and clears the listener, so this
 * page's listener is no longer registered while paused.
 */
package com.app.quba.ttcontent;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ad.mediation.ActivityStack;
import ad.mediation.FeedCacheManager;
import ad.mediation.FloatWindowManager;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.view.LadderRewardView;
import com.app.quba.view.TitleBar;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 头条小说页
 */
public class NovelChannelActivity extends QubaBaseActivity {

    public TitleBar titleBar;
    public FeedCacheManager.FloatWindowListener feedListener;
    public LadderRewardView rewardView;

    /**
     * Takes both the Intent context and the starter from ActivityStack's current activity, so
     * callers need no Activity of their own.
     */
    public static void startNovelChannel() {
        Intent intent = new Intent(ActivityStack.getInstance().getActivity(), NovelChannelActivity.class);
        ActivityStack.getInstance().getActivity().startActivity(intent);
    }

    /**
     * Called from both onCreate and onResume, so a fresh start calls startTiming twice before any
     * stopTiming.
     */
    public final void applyRewardPage() {
        if (rewardView != null) {
            rewardView.startTiming(LadderRewardView.DEFAULT_MODE);
        }
    }

    public final void initTitleBar() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setBackDesc(getResources().getString(R.string.novel_toutiao));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Swipe-back and the scene key are set before super.onCreate, so they are already in place
        // while the base onCreate runs.
        setSwipeBackEnabled(true);
        setSceneKey("scene_feed");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_tt_sdk);
        initTitleBar();
        rewardView = findViewById(R.id.ladder_reward_view);
        // Tags the timer with this class's simple name, "NovelChannelActivity".
        rewardView.setPage(NovelChannelActivity.class.getSimpleName());
        applyRewardPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rewardView != null) {
            rewardView.stopTiming();
        }
        FeedCacheManager.getInstance().onChannelPause(FeedCacheManager.ChannelType.FEED);
        FeedCacheManager.getInstance().setFloatWindowListener(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        applyRewardPage();
        FeedCacheManager.getInstance().onChannelResume(FeedCacheManager.ChannelType.FEED);

        // A new listener is built on each resume, and its float-window calls target this activity.
        feedListener = new FeedCacheManager.FloatWindowListener() {
            @Override
            public void onShowFloatWindow(int screenY, int headerHeight, String logoUrl, int defaultCoin, boolean required) {
                FloatWindowManager.getInstance().showFloatWindow(NovelChannelActivity.this, screenY, headerHeight, defaultCoin, required, logoUrl);
            }

            @Override
            public void onProgressChanged(float progress, int defaultCoin, int totalDuration, FeedCacheManager.FloatWindowRect rect) {
                FloatWindowManager.getInstance().updateProgress(NovelChannelActivity.this, progress, defaultCoin, totalDuration, rect);
            }

            @Override
            public void onHideFloatWindow() {
                FloatWindowManager.getInstance().hideFloatWindow(NovelChannelActivity.this);
            }

            @Override
            public void onShowTip(String extra) {
                FloatWindowManager.getInstance().showTip(NovelChannelActivity.this, extra);
            }

            @Override
            public void onAppStateChanged(String packageName, String apkName, boolean isOpenApp) {
                // Hides the float window when isOpenApp is false and restores it when true. The
                // decision rests on that flag alone; packageName and apkName are not used.
                if (!isOpenApp) {
                    FloatWindowManager.getInstance().hideFloatWindow(NovelChannelActivity.this);
                } else {
                    FloatWindowManager.getInstance().restoreFloatWindow(NovelChannelActivity.this);
                }
            }
        };
        FeedCacheManager.getInstance().setFloatWindowListener(feedListener);

    }

    @Override
    public String getPageName() {
        return "p_novel_toutiao";
    }

    @Override
    public void finishPage() {
    }

}
