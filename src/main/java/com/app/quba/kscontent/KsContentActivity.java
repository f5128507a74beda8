/*
 * Hosts one FeedFragment on a swipe-back page and, only while the page is in the foreground, links
 * the FEED channel of FeedCacheManager to FloatWindowManager. onResume resumes the channel and
 * registers a listener that passes every float-window event (show, progress, hide, tip, app state)
 * to FloatWindowManager, with this activity as the context. onPause pauses the channel and clears
 * the listener. Saved fragment state is thrown away, so each creation starts with exactly the one
 * fragment that onCreate adds.
 */
package com.app.quba.kscontent;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ad.mediation.FeedCacheManager;
import ad.mediation.FloatWindowManager;
import ad.mediation.FeedFragment;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 快手信息流页面
 */
public class KsContentActivity extends QubaBaseActivity {
    /**
     * A new listener is built on every onResume, and this field holds the latest one.
     * FeedCacheManager holds it only from onResume until the next onPause.
     */
    public FeedCacheManager.FloatWindowListener feedListener;

    public final void readPosIdFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        bundle.getLong("KEY_POS_ID");
    }

    @Override
    public void finishPage() {

    }

    @Override
    public String getPageName() {
        return "p_content_ks";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both setters run before super.onCreate, so any use of them in the base class's onCreate
        // already sees swipe-back on and the scene_feed key.
        setSwipeBackEnabled(true);
        setSceneKey("scene_feed");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_single_fragment);

        readPosIdFromIntent();
        // replace leaves at most one fragment in the container. commitAllowingStateLoss lets the
        // commit go through even if state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.news_fragment_container, new FeedFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the FEED channel and drops this page's float-window listener while the page is
        // hidden. onResume resumes the one and sets the other again, so the calls stay paired.
        FeedCacheManager.getInstance().onChannelPause(FeedCacheManager.ChannelType.FEED);
        FeedCacheManager.getInstance().setFloatWindowListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        FeedCacheManager.getInstance().onChannelResume(FeedCacheManager.ChannelType.FEED);

        // Every callback passes KsContentActivity.this, so the float window belongs to this page
        // and not to another activity.
        feedListener = new FeedCacheManager.FloatWindowListener() {
            @Override
            public void onShowFloatWindow(int screenY, int headerHeight, String logoUrl, int defaultCoin, boolean required) {
                FloatWindowManager.getInstance().showFloatWindow(KsContentActivity.this, screenY, headerHeight,
                        defaultCoin, required, logoUrl);
            }

            @Override
            public void onProgressChanged(float progress, int defaultCoin, int totalDuration, FeedCacheManager.FloatWindowRect rect) {
                FloatWindowManager.getInstance().updateProgress(KsContentActivity.this, progress, defaultCoin, totalDuration, rect);
            }

            @Override
            public void onHideFloatWindow() {
                FloatWindowManager.getInstance().hideFloatWindow(KsContentActivity.this);
            }

            @Override
            public void onShowTip(String extra) {
                FloatWindowManager.getInstance().showTip(KsContentActivity.this, extra);
            }

            @Override
            public void onAppStateChanged(String packageName, String apkName, boolean isOpenApp) {
                // isOpenApp false closes the window through the same call as onHideFloatWindow.
                if (isOpenApp) {
                    FloatWindowManager.getInstance().restoreFloatWindow(KsContentActivity.this);
                } else {
                    FloatWindowManager.getInstance().hideFloatWindow(KsContentActivity.this);
                }
            }
        };
        FeedCacheManager.getInstance().setFloatWindowListener(feedListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops the saved fragment state so a recreated activity does not restore the old
        // FeedFragment next to the one onCreate adds.
        outState.putParcelable("android:support:fragments", null);
    }
}
