/*
 * Hosts a KsContentPage inside a fragment, registers its page, video, share and external-view
 * listeners, hides chosen views in the SDK's slide-play pager, and shows a float window while the
 * fragment is visible. Each page callback first calls refreshPlayViews and then reportPageEvent.
 * Each video callback goes through reportPlayState to handlePlayStatus, which resumes or pauses
 * the video channel in FeedCacheManager. contentPage must be assigned before registerPageListeners
 * or refreshPlayViews runs. The floatShown flag, set through setFloatEnabled, decides whether
 * visibility changes attach or detach the float window.
 */
package ad.mediation;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.app.quba.base.QubaApplication;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quwanba.R;
import com.kwad.components.ct.detail.viewpager.SlidePlayViewPager;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.proxy.app.BaseFragmentActivity;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class ContentPageFragment extends BaseFragment {
    public KsContentPage contentPage;
    public View rootView;
    public SlidePlayViewPager playViewPager;
    public boolean floatShown = false;

    /**
     * The global switch overrides the caller. For example, setFloatEnabled(true) while
     * AppConfig.disableFloatWindow is set still leaves floatShown false.
     */
    public void setFloatEnabled(boolean floatShown) {
        this.floatShown = floatShown;
        if (AppConfig.disableFloatWindow) {
            //开关控制
            this.floatShown = false;
        }
    }

    /**
     * Nothing happens unless floatShown is set. In that case, becoming visible attaches the float
     * window and becoming hidden detaches it.
     */
    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        super.onFragmentVisibilityChanged(visible);
        if (visible) {
            if (floatShown) {
                showFloatWindow();
            }
        } else {
            if (floatShown) {
                hideFloatWindow();
            }
        }
    }

    /**
     * Any failure is logged and reported to CrashReport instead of being thrown, so the visibility
     * change that called this still completes.
     */
    public final void hideFloatWindow() {
        try {
            Logger2.d("FloatWindowFragment", "hideFloatWindow");
            FloatWindowManager.getInstance().detach(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * This dereferences contentPage, so that field must already be set. Each of the four page
     * callbacks re-applies view hiding before it reports its event name. Each of the five video
     * callbacks passes a fixed status name to handlePlayStatus. The share listener and the
     * external-view listener have empty bodies.
     */
    public void registerPageListeners() {
        contentPage.setPageListener(new KsContentPage.PageListener() {

            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                refreshPlayViews();
                reportPageEvent(ContentPageFragment.this,contentItem,"Enter");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                refreshPlayViews();
                reportPageEvent(ContentPageFragment.this,contentItem,"Leave");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                refreshPlayViews();
                reportPageEvent(ContentPageFragment.this,contentItem,"Pause");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                refreshPlayViews();
                reportPageEvent(ContentPageFragment.this,contentItem,"Resume");
            }
        });


        contentPage.setVideoListener(new KsContentPage.VideoListener() {

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                reportPlayState(ContentPageFragment.this,"PlayCompleted");
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                reportPlayState(ContentPageFragment.this,"PlayError");
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                reportPlayState(ContentPageFragment.this,"PlayPaused");
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                reportPlayState(ContentPageFragment.this,"PlayResume");
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                reportPlayState(ContentPageFragment.this,"PlayStart");
            }
        });


        contentPage.setShareListener(new KsContentPage.KsShareListener() {

            @Override
            public void onClickShareButton(String s) {
            }
        });

        contentPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {
            @Override
            public void addView(ViewGroup viewGroup) {
            }

            @Override
            public void removeView(ViewGroup viewGroup) {
            }
        });

    }


    /**
     * The method does nothing unless AppConfig.hideKsViews is set. It looks for the pager in two
     * places: first in the content page fragment's view, but only while nothing is cached yet, and
     * then in the top activity when that activity is a FragmentActivity4. Any exception is logged
     * under the "kuaishou" tag and swallowed.
     */
    public void refreshPlayViews() {

        try {

            if (!AppConfig.hideKsViews) {
                return;
            }
            View view = this.contentPage.getFragment().getView();
            if (view != null && playViewPager == null) {
                Log.e("kuaishou", "ksView findViewById");
                playViewPager = (SlidePlayViewPager) view.findViewById(R.id.ksad_slide_play_view_pager);
            }

            // The activity's pager takes priority over the one found through the fragment view
            // whenever the two differ.
            if (ActivityStack.getInstance().getActivity() instanceof BaseFragmentActivity.FragmentActivity4) {
                SlidePlayViewPager pager = (SlidePlayViewPager) ActivityStack.getInstance().getActivity().findViewById(R.id.ksad_slide_play_view_pager);
                // The listener is added once per pager, not on every page callback.
                if (pager != playViewPager) {
                    playViewPager = pager;

                    // The listener's callbacks are empty, so adding it has no effect on paging.
                    playViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
            }
            // hide the watermark, author button, marquee tip and play count of every page
            if (playViewPager != null && AppConfig.hideKsViews) {
                // Only the pages attached at this moment are processed. Pages attached later are
                // handled when the next page callback calls this method again.
                for (int i = 0; i < playViewPager.getChildCount(); i++) {
                    View childAt = playViewPager.getChildAt(i);
                    childAt.findViewById(R.id.ksad_video_water_mark_text).setVisibility(View.INVISIBLE);
                    childAt.findViewById(R.id.ksad_author_button_container).setVisibility(View.INVISIBLE);
                    childAt.findViewById(R.id.ksad_bottom_marquee_tip).setVisibility(View.INVISIBLE);
                    childAt.findViewById(R.id.ksad_title_look_related);
                    childAt.findViewById(R.id.ksad_bottom_play_times).setVisibility(View.INVISIBLE);
                }
                return;
            }

        } catch (Exception e) {
            Log.e("kuaishou", "findViewById error:" + e.getMessage());

        }
    }

    /**
     * The window is attached only when an activity exists that is neither finishing nor destroyed,
     * and the click listener is bound to that same activity. The inner non-null check repeats the
     * outer one.
     */
    public final void showFloatWindow() {
        try {
            Logger2.d("FloatWindowFragment", "showFloatWindow");
            if (getActivity() != null) {
                if (!(getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed()))) {
                    FloatWindowManager.getInstance().attach(QubaApplication.getContext(), getActivity());
                    FloatWindowManager.getInstance().setClickListener(getActivity(), new FloatWindowManager.FloatClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A logged-in user gets a short reminder toast. Anyone else is sent to
                            // WeChat authorization from the current top activity.
                            if (LoginManager.isLoggedIn()) {
                                Toast.makeText(context, "转满3圈领取大额红包哦~", Toast.LENGTH_SHORT).show();
                            } else {
                                AppWXLoginActivity.startWxAuth(ActivityStack.getInstance().getActivity());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * The method is static and forwards the call, so the anonymous listeners pass the enclosing
     * fragment explicitly as that.
     */
    public static void reportPageEvent(ContentPageFragment that, KsContentPage.ContentItem item, String event) {
        that.logItemMaterial(item, event);
    }

    @SuppressLint("SetTextI18n")
    public final void logItemMaterial(KsContentPage.ContentItem item, String event) {

        int materialType = item.materialType;

    }

    /**
     * Like reportPageEvent, this forwards the call to the given fragment instance.
     */
    public static void reportPlayState(ContentPageFragment that, String videoStatus) {
        that.handlePlayStatus(videoStatus);
    }

    @SuppressLint("SetTextI18n")
    public final void handlePlayStatus(String videoStatus) {
        // Only PlayStart and PlayResume resume the VIEDO channel. Every other status pauses it, so
        // "PlayCompleted", "PlayError" and "PlayPaused" all call onChannelPause.
        if ("PlayStart".equals(videoStatus) || "PlayResume".equals(videoStatus)) {
            FeedCacheManager.getInstance().onChannelResume(FeedCacheManager.ChannelType.VIEDO);
        } else {
            FeedCacheManager.getInstance().onChannelPause(FeedCacheManager.ChannelType.VIEDO);
        }
    }
}
