/*
 * Robolectric tests of the ad paths of AdBannerLoader and the classes near it, steered by the
 * static noFill switches that make GMMediationAdSdk, KsAdSDK or GDTAdSdk return nothing. Listeners
 * append words to heard in the order their callbacks fire, and play() moves the main looper's fake
 * clock so that timed ad callbacks run. The test then compares the whole list. Two tests also
 * start the local server from Sessions and log a new user in by token, so that a watched task
 * video or a red packet's extra can be seen as coins on the server.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import com.app.quba.Sessions;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.quba.Async;
import com.app.quba.ad.DrawAdActivity;
import com.app.quwanba.R;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit makes a new instance for each test, so this starts empty every time. Every listener
     * from recorder() within one test writes into it.
     */
    final List<String> heard = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views and dialogs can
        // attach to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBannerLoader.init();
    }

    @After
    public void tearDown() {
        // The switches are static, so they are reset here or a no-fill case would carry over into
        // the next test.
        GMMediationAdSdk.noFill = KsAdSDK.noFill = GDTAdSdk.noFill = false;
    }

    static void play() {
        // Runs whatever is posted to the main looper within the next 5 seconds of fake time.
        // Delayed ad callbacks only fire when this is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Each callback records a single word, so assertEquals on heard checks both the order of
     * callbacks and how many times each one came.
     */
    AdBannerLoader.AdRewardListener recorder() {
        return new AdBannerLoader.AdRewardListener() {
            public void onReward(boolean rewarded) {
                heard.add("reward " + rewarded);
            }

            public void onError(String msg) {
                heard.add("error");
            }

            public void onAdClose() {
                heard.add("close");
            }

            public void onAdShow() {
                heard.add("show");
            }
        };
    }

    TextView placeholder() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child added to the activity's content view, taken as the view an ad placed
        // there; null when nothing was added.
        return content.getChildCount() == 0 ? null : (TextView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void whenEverySourceFailsTheCallerTakesItsErrorPath() {
        // With all three sources empty, each request ends on its failure path: the two listeners
        // get onError, and the task video runs its fallback lambda instead of playing.
        GMMediationAdSdk.noFill = KsAdSDK.noFill = GDTAdSdk.noFill = true;
        AdBannerLoader.playRewardVideo(recorder(), 22100, false);
        AdBannerLoader.showInsertAd(26100, recorder());
        AdBannerLoader.playTaskVideoWithFallback(22100, "lucky_wheel_ad_video", null, () -> heard.add("fallback"));
        play();
        assertEquals(List.of("error", "error", "fallback"), heard);
    }

    @Test
    public void splashFallsToTheNextSourceAndEndsInFinish() {
        // The first switch is off, so the splash must come from another source, and the listener
        // still hears show then finish with no error.
        GMMediationAdSdk.noFill = true;
        FrameLayout container = new FrameLayout(activity);
        AdBannerLoader.SplashListener listener = new AdBannerLoader.SplashListener() {
            public void onAdTimeOver() {
                heard.add("timeout");
            }

            public void onAdShow() {
                heard.add("show");
            }

            public void onError() {
                heard.add("error");
            }

            public void onAdFinish() {
                heard.add("finish");
            }

            public void onAdSkip() {
                heard.add("skip");
            }
        };
        AdBannerLoader.getInstance().showSplash(container, listener);
        // idle() runs only what is due now, without moving time, so the splash view is counted in
        // the container before play() lets the ad run to its end.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        play();
        assertEquals(List.of("show", "finish"), heard);

        // With no activity on the stack GroMore cannot load; the request goes on to the next source.
        heard.clear();
        GMMediationAdSdk.noFill = false;
        // Clears the stack's activity and turns the fill back on, so any fallback now has a
        // different cause from the first half.
        ActivityStack.getInstance().setActivity(null);
        AdBannerLoader.getInstance().showSplash(container, listener);
        play();
        assertEquals(List.of("show", "finish"), heard);
    }

    @Test
    public void insertBannerAndNativeAdsShowAView() {
        AdBannerLoader.showInsertAd(26100, recorder());
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial view is placed on the activity's content view, and its text is the ad
        // label.
        assertEquals("广告", placeholder().getText().toString());
        play();
        // A shown interstitial reports onReward(true) between show and close.
        assertEquals(List.of("show", "reward true", "close"), heard);

        // Kuaishou's interstitial closes twice; the caller hears it once.
        heard.clear();
        GMMediationAdSdk.noFill = true;
        AdBannerLoader.showInsertAd(26100, recorder());
        play();
        assertEquals(List.of("show", "reward true", "close"), heard);

        GMMediationAdSdk.noFill = false;
        List<View> views = new ArrayList<>();
        // Neither call is followed by a looper run, so both loads must hand their view back during
        // the call itself for the size check below.
        AdBinder.loadBanner(25100, 1080, 100, new AdBannerLoader.AdBannerListener() {
            public void onBannerLoaded(View view) {
                views.add(view);
            }
        });
        AdReporter.getInstance().loadInsertAd(new AdSlot.Builder().setCodeId(25100L).setExpressSize(270f, 0f).build(),
                new AdBannerLoader.AdBannerListener() {
                    public void onRenderSuccess(View view) {
                        views.add(view);
                    }
                });
        assertEquals(2, views.size());
        assertNotNull(views.get(1));

        View row = LayoutInflater.from(activity).inflate(R.layout.ad_item_native, null);
        AdItem item = new AdItem();
        // A hand-made native ad. Its registerViewForInteraction appends the click views to views,
        // after the two loaded ad views.
        item.nativeAd = new TTNativeAd() {
            public String getTitle() { return "标题"; }

            public String getSource() { return "来源"; }

            public String getButtonText() { return "立即下载"; }

            public Bitmap getAdLogo() { return null; }

            public List<TTImage> getImageList() { return new ArrayList<>(); }

            public View getAdView() { return null; }

            public void registerViewForInteraction(ViewGroup container, List<View> clickViews) { views.addAll(clickViews); }
        };
        // Binding must fill the title and the button text from the ad and register the row for
        // clicks.
        new AdViewHolder(row).bind(item, 0, null);
        assertEquals("标题", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("立即下载", ((TextView) row.findViewById(R.id.action)).getText().toString());
        // Index 2 is the first view registered by bind, after the banner view and the insert view,
        // and it must be the row itself.
        assertEquals(row, views.get(2));
    }

    @Test
    public void aRewardVideoIsHeardOnceAndTheServerCreditsATaskVideo() throws Exception {
        AdBannerLoader.playRewardVideo(recorder(), 22102, true);
        play();
        // Even with true as the last argument, each of the three events is heard once.
        assertEquals(List.of("show", "reward true", "close"), heard);

        StandInServer server = Sessions.start();
        try {
            LoginManager.getInstance();
            User user = server.newUser();
            // Logs the new user in by copying the session token the server issued into
            // LoginManager's static field.
            LoginManager.token = (String) server.session(user).get("token");
            KsAdSDK.noFill = false;
            // GMMediationAdSdk gives no fill, so the task video must come from another source and
            // still be credited.
            GMMediationAdSdk.noFill = true;
            AdBannerLoader.playTaskVideo(AdBannerLoader.getTaskId("signed_ad_video"), "signed_ad_video", null);
            play();
            // The credit reaches the server asynchronously, so the balance is polled instead of
            // being read once.
            Async.until(() -> user.coinBalance > 0);
        } finally {
            // Runs in finally so the server stops even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void theRedPacketsDrawAdPagePaysItsExtraAfterItsCountdownAndAsksBeforeAnEarlyExit() throws Exception {
        StandInServer server = Sessions.start();
        try {
            LoginManager.getInstance();
            User user = server.newUser();
            LoginManager.token = (String) server.session(user).get("token");
            ActivityStack.getInstance().setActivity(activity);
            server.tasks.openRedPacket(user, 0);
            // The dialog offers 20 coins and a video worth 50 more. Tapping its video button
            // starts DrawAdActivity from the test activity.
            LoginLauncher.showRedOpenDialog("恭喜获得红包", 20, "看视频再领50元宝", 23100, false, true, 0, 1)
                    .findViewById(R.id.get_balance_container).performClick();
            DrawAdActivity draw = Robolectric.buildActivity(DrawAdActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            // Five seconds in, the countdown is still running, so a back press must bring up a
            // dialog and leave the page open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            draw.onBackPressed();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(!draw.isFinishing());
            // Eleven more seconds, 16 in all, let the page run past its countdown. After that the
            // balance must reach 20 + 50 = 70.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            Async.until(() -> user.coinBalance == 20 + 50);
            ShadowDialog.getLatestDialog().dismiss();
            // With the dialog dismissed and the countdown over, back finishes the page without
            // asking.
            draw.onBackPressed();
            assertTrue(draw.isFinishing());
        } finally {
            server.stop();
        }
    }
}
