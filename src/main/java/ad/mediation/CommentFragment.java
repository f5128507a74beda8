/*
 * Comment panel that shows a comment page in a WebView and closes by swipe, drag, the close button
 * or a tap outside the panel. newInstance and the setters store the count, URL, listener and mode
 * before the views exist. initViews then builds the title, applies the full-screen or normal
 * layout, wires the close and retry handlers and configures the WebView, and loadData either loads
 * the URL or shows the error view when offline. attachTo and removeComment add and remove the
 * panel under one shared fragment tag, and every close path ends in removeComment, which also
 * notifies the listener; loadFailed and clickGuard carry state between callbacks.
 */
package ad.mediation;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.quwanba.R;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 评论面板，通过 WebView 加载评论页。
 */
public class CommentFragment extends ContentFragment {
    /**
     * Told onCommentOpened when loadData starts a load and onCommentClosed whenever the panel is
     * removed.
     */
    public CommentPanelHost.CommentPanelListener listener;
    /**
     * Read only in initViews, so enableFullScreen must be called before the views are created.
     */
    public boolean fullScreen = false;

    public DPDrawDragView dragView;

    public DPSwipeBackLayout swipeBackLayout;
    /**
     * Kept so the gesture setting can be made before swipeBackLayout exists; initViews applies it.
     */
    public boolean gestureEnabled = false;

    public DPWebView webView;
    public TextView titleView;
    /**
     * Shown in the title through the ttdp_str_comment_count2 format string.
     */
    public int commentCount;
    public String url;
    public ImageView closeView;
    public View dividerLine;
    public DPErrorView errorView;
    // Set when the main comment URL fails to load, cleared when a retry loads it again.
    public boolean loadFailed = false;

    /**
     * Set by the first close click and never cleared here, so repeated taps on the close button or
     * outside area start the out animation only once.
     */
    public AtomicBoolean clickGuard = new AtomicBoolean(false);


    public static CommentFragment newInstance(boolean fromActivity, NewsItem target,
                                              String title, String url, int commentCount) {
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setDataSource(target)
                .setTitleText(title)
                .setUrl(url)
                .setCommentCount(commentCount);

        // Calls getFragment when fromActivity is true and getFragment2 otherwise, discarding the
        // result; attachTo uses the same pair for support and platform managers.
        if (fromActivity) {
            commentFragment.getFragment();
        } else {
            commentFragment.getFragment2();
        }

        return commentFragment;
    }

    public CommentFragment setCommentCount(int count) {
        commentCount = count;
        return this;
    }

    public CommentFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Any running animation is cleared first, and fill-after keeps the root at the animation's end
     * state instead of snapping back.
     */
    public final void animateIn() {
        if (rootView != null) {
            rootView.clearAnimation();
            Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_in);
            inAnimation.setFillAfter(true);
            rootView.startAnimation(inAnimation);
        }
    }

    /**
     * The panel is removed only when the out animation ends, so the close button and outside tap
     * close with animation while swipe and drag remove it at once.
     */
    public final void animateOut() {
        rootView.clearAnimation();
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_out);
        outAnimation.setFillAfter(true);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeComment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootView.startAnimation(outAnimation);
    }

    public final void removeComment() {
        // The tag is searched in both the parent and child managers of whichever host fragment
        // exists, support before platform; commitAllowingStateLoss lets removal go ahead even
        // after the host saved its state, and the listener is told even when no fragment is found.
        if (supportFragment != null) {
            if (supportFragment.getFragmentManager() != null) {
                Fragment fragment = supportFragment.getFragmentManager()
                        .findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    supportFragment.getFragmentManager().beginTransaction()
                            .remove(fragment).commitAllowingStateLoss();
                }
            }
            if (supportFragment.getChildFragmentManager() != null) {
                Fragment fragment = supportFragment.getChildFragmentManager()
                        .findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    supportFragment.getChildFragmentManager().beginTransaction().remove(fragment)
                            .commitAllowingStateLoss();
                }
            }
        } else if (platformFragment != null) {
            if (platformFragment.getFragmentManager() != null) {
                android.app.Fragment fragment = platformFragment.getFragmentManager()
                        .findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    platformFragment.getFragmentManager().beginTransaction()
                            .remove(fragment).commitAllowingStateLoss();
                }
            }
            // Platform child fragment managers exist only from API 17, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && platformFragment.getChildFragmentManager() != null) {
                android.app.Fragment fragment = platformFragment.getChildFragmentManager()
                        .findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    platformFragment.getChildFragmentManager().beginTransaction().remove(fragment)
                            .commitAllowingStateLoss();
                }
            }
        }

        if (listener != null) {
            listener.onCommentClosed(this);
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_draw_comment2;
    }

    public void attachTo(
            FragmentManager supportManager, android.app.FragmentManager platformManger,
            @IdRes int id) {
        // The panel replaces the contents of container id under the same tag removeComment looks
        // for; the support manager wins when both are given.
        if (supportManager != null) {
            FragmentTransaction ft = supportManager.beginTransaction();
            ft.replace(id, getFragment(), "dp_draw_comment2_tag");
            ft.commitAllowingStateLoss();
        } else if (platformManger != null) {
            android.app.FragmentTransaction ft = platformManger.beginTransaction();
            ft.replace(id, getFragment2(), "dp_draw_comment2_tag");
            ft.commitAllowingStateLoss();
        }
    }

    public CommentFragment setDataSource(NewsItem data) {
        return this;
    }

    public CommentFragment setTitleText(String title) {

        return this;
    }

    public CommentFragment setSubtitle(String subtitle) {
        return this;
    }





    public CommentFragment setListener(CommentPanelHost.CommentPanelListener listener) {
        this.listener = listener;
        return this;
    }

    public CommentFragment setGestureEnabled(boolean enable) {
        this.gestureEnabled = enable;
        // Also updates a live swipe layout, so this works before or after initViews.
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(gestureEnabled);
        }
        return this;
    }

    public CommentFragment enableFullScreen() {
        fullScreen = true;
        return this;
    }

    @Override
    public void initViews(View root) {
        animateIn();
        dragView = (DPDrawDragView) findView(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findView(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findView(R.id.ttdp_draw_comment_web);
        errorView = (DPErrorView) findView(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findView(R.id.ttdp_draw_comment_title);
        closeView = (ImageView) findView(R.id.ttdp_draw_comment_close);
        dividerLine = findView(R.id.ttdp_draw_comment_line);
        String commentCount = String.valueOf(this.commentCount);

        // The count is converted to text first and inserted into the localized title format.
        String titleText = getResources().getString(R.string.ttdp_str_comment_count2, commentCount);
        titleView.setText(titleText);

        swipeBackLayout.setEnableGesture(gestureEnabled);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        // Only the no-argument callback acts; it removes the panel directly, without the out
        // animation.
        swipeBackLayout.a(new DPSwipeBackLayout.c() {
            @Override
            public void a() {
                // 关闭页面
                removeComment();
            }

            @Override
            public void a(int state) {
            }

            @Override
            public void b() {
            }

            @Override
            public void a(int percent, float openRratio) {
            }
        });
        dragView.setListener(new DPDrawDragView.b() {
            @Override
            public void a() {
                // 关闭页面
                removeComment();
            }
        });
        closeView.setOnClickListener(closeClickListener);
        // Full-screen mode hides the divider and uses a 13sp title in a 43dp bar; normal mode
        // shows the divider with a 17sp title in a 54dp bar.
        if (fullScreen) {
            dividerLine.setVisibility(View.GONE);
            titleView.setTextSize(13);
            FrameLayout titleRoot = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams params = titleRoot.getLayoutParams();
            params.height = DimenUtil.dpToPx(43);
            titleRoot.setLayoutParams(params);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            titleView.setTextSize(17);
            FrameLayout titleRoot = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams params = titleRoot.getLayoutParams();
            params.height = DimenUtil.dpToPx(54);
            titleRoot.setLayoutParams(params);
        }

        // The area outside the panel closes it like the close button, through the same guard and
        // animation.
        View out = findView(R.id.ttdp_draw_comment_out);
        out.setOnClickListener(closeClickListener);

        // If the params are not LinearLayout params the cast throws and the weight from the layout
        // file stays; in full-screen the outside area gets weight 230, otherwise 0.
        try {
            LinearLayout.LayoutParams outLayoutParams = (LinearLayout.LayoutParams) out.getLayoutParams();
            if (fullScreen) {
                outLayoutParams.weight = 230;
            } else {
                outLayoutParams.weight = 0;
            }
            out.setLayoutParams(outLayoutParams);
        } catch (Throwable ignore) {
        }

        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        // Retry clears loadFailed before reloading so the next finished page can reveal the
        // WebView again; while offline it only shows a toast.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(getContext())) {
                    loadFailed = false;
                    webView.loadUrl(url);
                } else {
                    ToastUtil.show(getContext(), getResources().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        setupWebView();
    }

    public final void setupWebView() {
        // JavaScript and zoom are turned off, and both the page client and the chrome client
        // report to webCallback.
        WebViewConfigurator configurator = WebViewConfigurator.create(getHostContext());
        configurator.setJavaScriptEnabled(false);
        configurator.setZoomEnabled(false);
        configurator.apply(webView);
        webView.setWebViewClient(new CallbackWebViewClient(webCallback));
        webView.setWebChromeClient(new CallbackWebChromeClient(webCallback));
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickGuard.get()) {
                return;
            }
            clickGuard.set(true);
            animateOut();
        }
    };

    public WebViewCallback webCallback = new WebViewCallback() {

        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            // A finished page hides the error view and shows the WebView, unless the main comment
            // URL reported an error, whose error view and retry then stay.
            if (loadFailed) {
                return;
            }
            errorView.a(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            LG.d("DrawComment2Fragment", "comment2 load error: " + errorCode + ", " + description);
            // Only an error for the main comment URL marks the load as failed; errors for other
            // URLs are logged and otherwise ignored.
            if (url != null && url.equals(CommentFragment.this.url)) {
                loadFailed = true;
                if (errorView != null) {
                    errorView.a(true);
                }
            }
        }
    };

    @Override
    public void loadData() {
        // Offline, the WebView is hidden and the listener is not told the panel opened; the retry
        // button loads the URL later.
        if (!NetworkUtils.isActive(getContext())) {
            webView.setVisibility(View.GONE);
            errorView.a(true);
        } else {
            webView.loadUrl(url);
            if (listener != null) {
                listener.onCommentOpened(this);
            }
        }
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {

    }

    public void clickClose() {
        // Closing from code goes through the close button, so it gets the same guard and
        // animation.
        if (closeView != null) {
            closeView.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is handed to WebViewRecycler before the reference is dropped, and clearing
        // rootView makes animateIn skip a destroyed view.
        WebViewRecycler.recycle(getContext(), webView);
        WebViewRecycler.destroy(webView);
        webView = null;
        titleView = null;
        closeView = null;
        rootView = null;
        super.onDestroyView();
    }
}
