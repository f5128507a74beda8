/*
 * Hosts the content SDK's grid widget as the video tab and ties it to FeedCacheManager's VIEDO
 * channel. onCreateView builds a FrameLayout with a generated id and places the widget's fragment
 * in it as a child fragment. Each visibility change first makes VIEDO the current channel; showing
 * the tab resumes the channel and sets a listener that forwards float-window show, progress, hide
 * and tip events to FloatWindowManager, while hiding it pauses the channel. onPlayerEvent
 * refreshes the widget on a reselect once it exists.
 */
package ad.mediation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * The home video tab: the content SDK's short-video grid, with the coin window; the watching
 * timer runs on the VIEDO channel while the tab is visible.
 */
public class VideoRecommendFragment extends ContentPageFragment {
    public IDPWidget videoWidget;

    @Override
    public String getPageName() {
        return "p_quba_tab_video";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFloatEnabled(true);
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The generated id gives the child transaction a container to replace into; without an id
        // the replace would have no target.
        root.setId(View.generateViewId());
        videoWidget = DpWidgetFactory.getInstance().createGridWidget(DPWidgetGridParams.obtain());
        // commitAllowingStateLoss lets the commit go through even after the host's state is saved,
        // instead of throwing.
        getChildFragmentManager().beginTransaction().replace(root.getId(), videoWidget.getFragment()).commitAllowingStateLoss();
        rootView = root;
        return root;
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        super.onFragmentVisibilityChanged(visible);
        FeedCacheManager.getInstance().setChannelType(FeedCacheManager.ChannelType.VIEDO);
        if (visible) {
            FeedCacheManager.getInstance().onChannelResume(FeedCacheManager.ChannelType.VIEDO);
            // A fresh listener is set on each show, and each event looks up getActivity() when it
            // arrives, not when the listener is made.
            FeedCacheManager.getInstance().setFloatWindowListener(new FeedCacheManager.FloatWindowListener() {
                @Override
                public void onShowFloatWindow(int screenY, int headerHeight, String logoUrl, int defaultCoin, boolean required) {
                    FloatWindowManager.getInstance().showFloatWindow(getActivity(), screenY, headerHeight, defaultCoin, required, logoUrl);
                }

                @Override
                public void onProgressChanged(float progress, int defaultCoin, int totalDuration, FeedCacheManager.FloatWindowRect rect) {
                    FloatWindowManager.getInstance().updateProgress(getActivity(), progress, defaultCoin, totalDuration, rect);
                }

                @Override
                public void onHideFloatWindow() {
                    FloatWindowManager.getInstance().hideFloatWindow(getActivity());
                }

                @Override
                public void onShowTip(String extra) {
                    FloatWindowManager.getInstance().showTip(getActivity(), extra);
                }

                @Override
                public void onAppStateChanged(String packageName, String apkName, boolean isOpenApp) {
                }
            });
        } else {
            FeedCacheManager.getInstance().onChannelPause(FeedCacheManager.ChannelType.VIEDO);
        }
    }

    /** The tab tapped again: the feed reloads. */
    public void onPlayerEvent(boolean reselected, String from) {
        if (reselected && videoWidget != null) {
            videoWidget.refresh();
        }
    }
}
