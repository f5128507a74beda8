package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.Async;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    StandInServer server;
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ApiClient.instance = null;
        DpWidgetFactory.getInstance().init(app, (ok, msg) -> {
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void feedPageListsTheServerFeedAndOpensItems() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FeedFragment feed = new FeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        Async.until(() -> {
            RecyclerView list = findList(feed.getView());
            return list != null && list.getAdapter().getItemCount() == 6;
        });
        RecyclerView list = findList(feed.getView());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("春运首日全国铁路发送旅客超千万人次", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DPNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新华社", DPNewsDetailActivity.current.feed.getSource());
        list.getChildAt(1).performClick();
        assertEquals(DPDrawPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingTimeAdvancesTheWindowAndAFullRoundCreditsOnce() {
        User user = server.newUser();
        LoginManager.token = (String) server.session(user).get("token");
        final Activity activity = Robolectric.setupActivity(FragmentActivity.class);
        FloatWindowManager window = FloatWindowManager.getInstance();
        window.attach(app, activity);
        FeedCacheManager feed = FeedCacheManager.getInstance();
        feed.onChannelResume(FeedCacheManager.ChannelType.FEED);
        feed.setFloatWindowListener(new FeedCacheManager.FloatWindowListener() {
            public void onShowFloatWindow(int screenY, int headerHeight, String logoUrl, int defaultCoin, boolean required) {
                window.showFloatWindow(activity, screenY, headerHeight, defaultCoin, required, logoUrl);
            }

            public void onProgressChanged(float progress, int defaultCoin, int totalDuration, FeedCacheManager.FloatWindowRect rect) {
                window.updateProgress(activity, progress, defaultCoin, totalDuration, rect);
            }

            public void onHideFloatWindow() {
                window.hideFloatWindow(activity);
            }

            public void onShowTip(String extra) {
                window.showTip(activity, extra);
            }

            public void onAppStateChanged(String packageName, String apkName, boolean isOpenApp) {
            }
        });
        ViewGroup box = (ViewGroup) window.getWindow(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(50, ((ProgressBar) box.getChildAt(0)).getProgress());
        feed.recordUserAction(FeedCacheManager.ChannelType.FEED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Async.until(() -> "+10金币".equals(((TextView) box.getChildAt(1)).getText().toString()));
        assertEquals(10, user.coinBalance);
        feed.onChannelPause(FeedCacheManager.ChannelType.FEED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(10, user.coinBalance);
        // a page left open without a touch stops counting after IDLE_SECONDS; a touch goes on
        feed.onChannelResume(FeedCacheManager.ChannelType.FEED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(20 / 30f, feed.getProgress(FeedCacheManager.ChannelType.FEED), 0.04f);
        feed.recordUserAction(FeedCacheManager.ChannelType.FEED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(25 / 30f, feed.getProgress(FeedCacheManager.ChannelType.FEED), 0.04f);
        feed.clear(FeedCacheManager.ChannelType.FEED);
        assertTrue(box.getVisibility() == View.GONE);
    }
}
