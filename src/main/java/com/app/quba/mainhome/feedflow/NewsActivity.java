/*
 * Hosts the news feed page: onCreate inflates the layout, sets up the title bar and the ladder
 * reward timer, and puts a FeedFragment into the container. While the page is in front, onResume
 * registers a listener that forwards FeedCacheManager's float-window events to FloatWindowManager
 * for this activity. onPause clears that listener and stops the timer. Every finger lift on the
 * page is reported to FeedCacheManager as a user action on the FEED channel.
 */
package com.app.quba.mainhome.feedflow;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import ad.mediation.FeedCacheManager;
import ad.mediation.FloatWindowManager;
import ad.mediation.FeedFragment;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.view.LadderRewardView;
import com.app.quba.view.TitleBar;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;

public class NewsActivity extends QubaBaseActivity implements QubaBaseActivity.TouchListener {
    public TitleBar titleBar;
    public LadderRewardView rewardView;


    /**
     * Receives touch events once registered with addTouchListener in onCreate. Only ACTION_UP
     * counts, so one tap or swipe records one action rather than one per move event.
     */
    @Override
    public void dispatchTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            FeedCacheManager.getInstance().recordUserAction(FeedCacheManager.ChannelType.FEED);
        }
    }

    /**
     * Starts the reward timer in default mode. The null check covers calls made before onCreate
     * has found the view.
     */
    public final void refreshRewardView() {
        if (rewardView != null) {
            rewardView.startTiming(LadderRewardView.DEFAULT_MODE);
        }
    }

    /**
     * Must run after setContentView, because it looks the title bar up in the inflated layout.
     */
    public final void initTitleBar() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setBackDesc(getResources().getString(R.string.news_toutiao));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both are set before super.onCreate, so they are already in place while the base activity
        // creates itself.
        setSwipeBackEnabled(true);
        setSceneKey("scene_feed");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_toutiao);
        addTouchListener(this);
        initTitleBar();
        rewardView = (LadderRewardView) findViewById(R.id.ladder_reward_view);
        rewardView.setPage(NewsActivity.class.getSimpleName());
        refreshRewardView();
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of this transaction not being kept on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.news_fragment_container, new FeedFragment()).commitAllowingStateLoss();
    }

    /**
     * Pairs with onResume: the FEED channel is marked hidden and the float-window listener is
     * dropped here, and both are set again there.
     */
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
    public String getPageName() {
        return "p_news_toutiao";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar gets dark icons each time the page returns to the front.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        refreshRewardView();
        FeedCacheManager.getInstance().onChannelResume(FeedCacheManager.ChannelType.FEED);
        // A new listener is built on each resume and replaces whatever was registered. onPause
        // sets it back to null, so no events reach this activity while it is not in front.
        feedListener = new FeedCacheManager.FloatWindowListener() {

            @Override
            public void onShowFloatWindow(int second, int progress, String text, int totalCount, boolean isPlaceholder) {
                FloatWindowManager.getInstance().showFloatWindow(NewsActivity.this, second,
                        progress, totalCount, isPlaceholder, text);
            }

            @Override
            public void onProgressChanged(float y, int width, int height, FeedCacheManager.FloatWindowRect rect) {
                FloatWindowManager.getInstance().updateProgress(NewsActivity.this, y, width, height, rect);
            }


            @Override
            public void onHideFloatWindow() {
                FloatWindowManager.getInstance().hideFloatWindow(NewsActivity.this);
            }

            @Override
            public void onShowTip(String text) {
                FloatWindowManager.getInstance().showTip(NewsActivity.this, text);
            }

            @Override
            public void onAppStateChanged(String title, String text, boolean isInFeedFlow) {
                // Leaving the feed flow hides the float window. Coming back restores it instead of
                // showing a new one.
                if (!isInFeedFlow) {
                    FloatWindowManager.getInstance().hideFloatWindow(NewsActivity.this);
                } else {
                    FloatWindowManager.getInstance().restoreFloatWindow(NewsActivity.this);
                }
            }
        };
        FeedCacheManager.getInstance().setFloatWindowListener(feedListener);
    }

    public FeedCacheManager.FloatWindowListener feedListener;
}
