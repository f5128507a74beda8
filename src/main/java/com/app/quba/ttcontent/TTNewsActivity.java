/*
 * Shows the news feed page. onCreate places a FeedFragment in news_fragment_container and
 * registers the page for touch events, and each completed touch gesture is reported to
 * FeedCacheManager as FEED activity. onResume reports that the FEED channel resumed and registers
 * a new listener, which forwards float-window events to FloatWindowManager for this activity.
 * onPause reports the pause and clears that listener. Saved fragment state is dropped in
 * onSaveInstanceState, so a recreated page starts with only the fragment that onCreate adds.
 */
package com.app.quba.ttcontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import ad.mediation.ActivityStack;
import ad.mediation.FeedCacheManager;
import ad.mediation.FloatWindowManager;
import ad.mediation.FeedFragment;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 头条信息流页
 */
public class TTNewsActivity extends QubaBaseActivity implements QubaBaseActivity.TouchListener {

    public FeedCacheManager.FloatWindowListener feedListener;

    /**
     * Uses ActivityStack's current activity both to build and to start the Intent, so callers need
     * no Activity.
     */
    public static void startTTNews() {
        Intent intent = new Intent(ActivityStack.getInstance().getActivity(), TTNewsActivity.class);
        ActivityStack.getInstance().getActivity().startActivity(intent);
    }


    /** A finished gesture keeps the reading timer going, as on NewsActivity. */
    @Override
    public void dispatchTouch(MotionEvent ev) {
        // getAction() equals ACTION_UP only when the last finger lifts. ACTION_POINTER_UP, sent
        // when another finger of a multi-finger gesture lifts, does not match, so each gesture is
        // recorded once.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            FeedCacheManager.getInstance().recordUserAction(FeedCacheManager.ChannelType.FEED);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so both are in place while the base onCreate runs.
        setSwipeBackEnabled(true);
        setSceneKey("scene_feed");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_tt_sdk);
        // Hands this page to the base activity as its TouchListener, the route by which
        // dispatchTouch gets touch events.
        addTouchListener(this);
        // replace keeps one FeedFragment in the container, and commitAllowingStateLoss lets the
        // commit go ahead even after state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.news_fragment_container, new FeedFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nulls the fragment state the support FragmentActivity saves under this key, so a
        // recreated page restores no old fragments and shows only the new FeedFragment from
        // onCreate. It must follow the super call, which writes that entry.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        FeedCacheManager.getInstance().onChannelPause(FeedCacheManager.ChannelType.FEED);
        FeedCacheManager.getInstance().setFloatWindowListener(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        FeedCacheManager.getInstance().onChannelResume(FeedCacheManager.ChannelType.FEED);
        // A new listener bound to this activity is built on each resume.
        feedListener = new FeedCacheManager.FloatWindowListener() {
            @Override
            public void onShowFloatWindow(int screenY, int headerHeight, String logoUrl, int defaultCoin, boolean required) {
                FloatWindowManager.getInstance().showFloatWindow(TTNewsActivity.this, screenY, headerHeight, defaultCoin, required, logoUrl);
            }

            @Override
            public void onProgressChanged(float progress, int defaultCoin, int totalDuration, FeedCacheManager.FloatWindowRect rect) {
                FloatWindowManager.getInstance().updateProgress(TTNewsActivity.this, progress, defaultCoin, totalDuration, rect);
            }

            @Override
            public void onHideFloatWindow() {
                FloatWindowManager.getInstance().hideFloatWindow(TTNewsActivity.this);
            }

            @Override
            public void onShowTip(String extra) {
                FloatWindowManager.getInstance().showTip(TTNewsActivity.this, extra);
            }

            @Override
            public void onAppStateChanged(String packageName, String apkName, boolean isOpenApp) {
                // The isOpenApp flag alone picks the action: false hides the float window and true
                // restores it. The package and apk names are ignored.
                if (!isOpenApp) {
                    FloatWindowManager.getInstance().hideFloatWindow(TTNewsActivity.this);
                } else {
                    FloatWindowManager.getInstance().restoreFloatWindow(TTNewsActivity.this);
                }
            }
        };
        FeedCacheManager.getInstance().setFloatWindowListener(feedListener);
    }

    @Override
    public String getPageName() {
        return "p_news_toutiao";
    }

    @Override
    public void finishPage() {

    }
}
