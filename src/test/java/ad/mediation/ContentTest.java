/*
 * Screen-level Robolectric tests of the content pages. Each test runs against a fresh local server
 * from Sessions and an initialised DpWidgetFactory, then builds a real activity or fragment. It
 * finds the page's RecyclerView by walking the view tree and checks what the server's data becomes
 * on screen, which activity a tap starts, or the coin balance the server keeps. Asynchronous loads
 * are waited for with Async.until. Reading timers are driven by moving the main looper's fake
 * clock, and pages are moved through pause, resume and destroy with ActivityController. tearDown
 * stops the server after every test.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.Async;
import com.app.quba.Sessions;
import com.app.quba.kscontent.KsContentActivity;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quba.mainhome.feedflow.NewsActivity;
import com.app.quba.ttcontent.NovelChannelActivity;
import com.app.quba.ttcontent.TTDoubleVideoActivity;
import com.app.quba.ttcontent.TTNewsActivity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardRecyclerView;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;
import standin.TaskRoutes;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    StandInServer server;
    /**
     * Started pages are read from the application's shadow, so a start from any page or row shows
     * up here.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        DpWidgetFactory.getInstance().init(app, (ok, msg) -> {
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search that returns the first RecyclerView found, the given view included. It
     * returns null when there is none, which the waits below treat as not loaded yet.
     */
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
        // the SDK's start fetched its settings: the rows' picture corners
        Async.until(() -> !RequestGate.inFlight.get());
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FeedFragment feed = new FeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // The ten rows include the ad row and the live card checked further down, not only news
        // and video items.
        Async.until(() -> {
            RecyclerView list = findList(feed.getView());
            return list != null && list.getAdapter().getItemCount() == 10;
        });
        RecyclerView list = findList(feed.getView());
        // Measuring and laying out by hand gives the list child rows; only rows that fit in 1920
        // px are created.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // each item type through its binder: a news row with a small picture, a video row with its length
        assertEquals("春运首日全国铁路发送旅客超千万人次", ((TextView) list.getChildAt(0).findViewById(com.app.quwanba.R.id.ttdp_news_title)).getText().toString());
        assertEquals(4f, ((DPRoundImageView) list.getChildAt(0).findViewById(com.app.quwanba.R.id.ttdp_news_small_image)).cornerRadius, 0f);
        assertEquals("00:35", ((TextView) list.getChildAt(1).findViewById(com.app.quwanba.R.id.ttdp_news_tv_video_duration)).getText().toString());
        assertEquals("42评论", ((TextView) list.getChildAt(1).findViewById(com.app.quwanba.R.id.ttdp_news_comment_count)).getText().toString());
        // A news row opens the news detail page, which keeps the tapped item in its static current
        // field.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DPNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新华社", DPNewsDetailActivity.current.feed.getSource());
        // A video row opens the draw play page instead.
        list.getChildAt(1).performClick();
        assertEquals(DPDrawPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // an ad row after every two items, which a dislike takes out, and the server's live card at the end
        list.measure(1080, 6000);
        list.layout(0, 0, 1080, 6000);
        FrameLayout ad = list.getChildAt(2).findViewById(com.app.quwanba.R.id.ttdp_news_item_ad_frame_mix);
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());
        FrameLayout live = list.getChildAt(9).findViewById(com.app.quwanba.R.id.ttdp_live_card_item_frame);
        assertEquals("直播 · 雪乡夜景直播中\n雪乡旅游", ((TextView) live.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the live card at position 9 is the one marked playing.
        assertEquals(9, ((LiveCardRecyclerView) list).playingPosition);
        // A long click on the ad opens a dialog whose first item removes the ad row, taking the
        // count from ten to nine.
        ad.getChildAt(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(9, list.getAdapter().getItemCount());
    }

    /** The page that the reading task opens: the reader's touches keep its timer going. */
    @Test
    public void readingTheNewsPageCreditsAFullRoundOnceAndSaysWhyARoundIsRefused() {
        User user = server.newUser();
        // Logs a fresh user in by the session token the server issued.
        LoginManager.token = (String) server.session(user).get("token");
        ActivityController<TTNewsActivity> page = Robolectric.buildActivity(TTNewsActivity.class).setup();
        // One event reused for every touch. Each dispatch counts as reader activity and keeps the
        // timer going.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0);
        FeedCacheManager feed = FeedCacheManager.getInstance();
        ViewGroup box = (ViewGroup) FloatWindowManager.getInstance().getWindow(page.get());
        TextView tip = (TextView) box.getChildAt(1);
        // Fifteen seconds without a touch fill the bar to 50, half of a 30-second round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(50, ((ProgressBar) box.getChildAt(0)).getProgress());
        page.get().dispatchTouchEvent(touch);
        // After a touch, 15 more seconds finish the round. The server then credits 10 coins and
        // one step of daily_circle_article.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Async.until(() -> "+10金币".equals(tip.getText().toString()));
        assertEquals(10, user.coinBalance);
        assertEquals(Integer.valueOf(1), server.tasks.progress.get(TaskRoutes.key(user, "daily_circle_article")));
        page.pause();
        // While paused the timer does not count, so a minute later the balance is unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(10, user.coinBalance);
        // a page left open without a touch stops counting after IDLE_SECONDS; a touch goes on
        page.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // Of the 40 seconds after resume only about 20 count (within 0.04 of 20/30), because
        // counting stopped for lack of a touch.
        assertEquals(20 / 30f, feed.getProgress(FeedCacheManager.ChannelType.FEED), 0.04f);
        page.get().dispatchTouchEvent(touch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The touch restarts counting, and five more seconds bring the round to 25/30.
        assertEquals(25 / 30f, feed.getProgress(FeedCacheManager.ChannelType.FEED), 0.04f);
        // logged out, the server refuses the round, and the window says so
        LoginManager.token = null;
        // These five seconds complete the round (25 + 5 = 30), which sends the credit request
        // without a token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Async.until(() -> "请先登录".equals(tip.getText().toString()));
        // The balance stays at the first round's 10.
        assertEquals(10, user.coinBalance);
    }

    /**
     * Builds a new LikeStatusCache between two waits on TaskExecutor's executor, so its answer
     * comes from what was stored rather than from the shared instance's memory.
     */
    static LikeStatusCache reloaded() throws Exception {
        TaskExecutor.getInstance().executor.submit(() -> { }).get();
        LikeStatusCache cache = new LikeStatusCache();
        TaskExecutor.getInstance().executor.submit(() -> { }).get();
        return cache;
    }

    @Test
    public void aLikeOnTheDrawPageSurvivesAReloadAndSoDoesTheUnlike() throws Exception {
        DPDrawPlayActivity.current = NewsItem.parse(new org.json.JSONObject("{\"group_id\":7002,\"title\":\"小猫\"}"));
        DPDrawPlayActivity page = Robolectric.setupActivity(DPDrawPlayActivity.class);
        // Two taps 150 ms apart at the same point make a double tap on the like layout, which
        // likes the video.
        for (long t : new long[]{0, 150}) {
            page.likeLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, 300, 0));
            page.likeLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 200, 300, 0));
        }
        assertTrue(page.info.getText().toString().contains("已赞"));
        assertTrue(reloaded().isLike(7002));
        // clearLike on the shared cache must reach storage too, as the second reload shows.
        LikeStatusCache.getInstance().clearLike(7002);
        assertTrue(!reloaded().isLike(7002));
    }

    @Test
    public void theDrawPageOpensTheCommentPanelOverTheVideoAndCloses() throws Exception {
        DPDrawPlayActivity.current = NewsItem.parse(new org.json.JSONObject("{\"group_id\":7002,\"title\":\"小猫\",\"comment_count\":42,"
                + "\"comment_url\":\"" + server.baseUrl() + "content/comments?group_id=7002\"}"));
        DPDrawPlayActivity page = Robolectric.setupActivity(DPDrawPlayActivity.class);
        // openComments adds the panel through a fragment transaction, which
        // executePendingTransactions runs at once.
        page.openComments();
        page.getFragmentManager().executePendingTransactions();
        CommentFragment.PlatformFragment panel = (CommentFragment.PlatformFragment) page.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
        CommentFragment comments = (CommentFragment) panel.page;
        // The title is built from the item's comment_count of 42.
        assertEquals("42条评论", comments.titleView.getText().toString());
        assertEquals(server.baseUrl() + "content/comments?group_id=7002", shadowOf(comments.webView).getLastLoadedUrl());
        // a failed load keeps the error view with its retry after the page finishes; a good retry hides it
        String commentUrl = server.baseUrl() + "content/comments?group_id=7002";
        // An error of -2 for the comment url, followed by onPageFinished: the finish must not hide
        // the error view.
        comments.webCallback.onReceivedError(commentUrl, -2, "net::ERR_CONNECTION_REFUSED");
        comments.webCallback.onPageFinished(commentUrl);
        assertEquals(View.VISIBLE, comments.errorView.getVisibility());
        // Retry loads again, and a finish with no error before it hides the view.
        comments.errorView.retry.performClick();
        comments.webCallback.onPageFinished(commentUrl);
        assertEquals(View.GONE, comments.errorView.getVisibility());
        // The panel is gone only after a second of looper time and the pending transactions have
        // run.
        comments.clickClose();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getFragmentManager().executePendingTransactions();
        assertTrue(page.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag") == null);
    }

    @Test
    public void invalidFavouriteDialogConfirmsOnceAndCloses() {
        final int[] confirmed = {0};
        Activity activity = Robolectric.setupActivity(FragmentActivity.class);
        InvalidFavDialog dialog = InvalidFavDialog.show(activity, v -> confirmed[0]++);
        // The second click must not reach the listener again, and the dialog must end up closed.
        dialog.confirmView.performClick();
        dialog.confirmView.performClick();
        assertEquals(1, confirmed[0]);
        assertTrue(!dialog.isShowing());
        ReportLinkDialog report = new ReportLinkDialog(activity, android.R.style.Theme_Dialog);
        report.show();
        // The report dialog closes on its known button.
        report.knownButton.performClick();
        assertTrue(!report.isShowing());
    }

    @Test
    public void theHomeFeedTabShowsTheServersCategories() {
        QubaHomeActivity home = Robolectric.buildActivity(QubaHomeActivity.class).setup().get();
        HomeFeedFragment feed = new HomeFeedFragment();
        home.getSupportFragmentManager().beginTransaction().add(com.app.quwanba.R.id.rootview, feed).commitNow();
        // The category strip must become visible once the server's four categories have arrived.
        Async.until(() -> feed.categoryView != null && feed.categoryView.categoryAdapter.getItemCount() == 4);
        assertEquals(View.VISIBLE, feed.categoryView.getVisibility());
        // logged out, the red login image opens the login guide; a login reloads the feed
        feed.redLoginImage.performClick();
        // The login guide dialog is recognised by its tv_red_open view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(com.app.quwanba.R.id.tv_red_open) != null);
        Async.until(() -> findList(feed.feedFragment.getView()) != null && findList(feed.feedFragment.getView()).getAdapter().getItemCount() == 10);
        MultiAdapter rows = (MultiAdapter) findList(feed.feedFragment.getView()).getAdapter();
        // Removing the first binder's data drops the rows below ten, so only a reload after the
        // login can bring the count back to ten.
        rows.remove(rows.binders.get(0).mData);
        Sessions.login(server);
        Async.until(() -> rows.getItemCount() == 10);
    }

    @Test
    public void theVideoTabListsShortVideosAndReloadsOnARetap() {
        QubaHomeActivity home = Robolectric.buildActivity(QubaHomeActivity.class).setup().get();
        // Page 0 of the home pager is the video tab.
        VideoRecommendFragment videos = (VideoRecommendFragment) home.pagerAdapter.getItem(0);
        Async.until(() -> findList(videos.getView()) != null && findList(videos.getView()).getAdapter().getItemCount() == 5);
        GridAdapter grid = (GridAdapter) findList(videos.getView()).getAdapter();
        // Removing one item leaves four. Tapping the same tab again must reload the grid back to
        // five.
        grid.remove(1);
        home.bottomNavigation.getChildAt(0).performClick();
        Async.until(() -> grid.getItemCount() == 5);
    }

    @Test
    public void theContentPagesListTheFeedAndOpenAnItem() {
        // Each page is built in turn and checked the same way.
        for (Class<? extends Activity> page : Arrays.asList(TTNewsActivity.class, NewsActivity.class, KsContentActivity.class, TTDoubleVideoActivity.class)) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            // findList starts from the decor view, so the list may sit anywhere in the page's
            // layout.
            Async.until(() -> findList(activity.getWindow().getDecorView()) != null && findList(activity.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
            RecyclerView list = findList(activity.getWindow().getDecorView());
            // 4000 px is tall enough for the second row or card to exist and be tapped.
            list.measure(1080, 4000);
            list.layout(0, 0, 1080, 4000);
            // the second row or card is the server's first video
            list.getChildAt(1).performClick();
            // The started activity must be one of the SDK's host pages. The page name labels a
            // failure.
            assertTrue(page.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName().startsWith("com.bytedance.sdk.dp.host.act."));
        }
        NovelChannelActivity novel = Robolectric.buildActivity(NovelChannelActivity.class).setup().get();
        assertEquals(app.getString(com.app.quwanba.R.string.novel_toutiao), novel.titleBar.backDescText.getText().toString());
        // The novel page's reward view is already timing right after setup.
        assertTrue(novel.rewardView.timing);
    }

    @Test
    public void theContentPagesStopTheirTimerWhenPausedAndHoldNoClosedPage() {
        FeedCacheManager feed = FeedCacheManager.getInstance();
        for (Class<? extends Activity> page : Arrays.asList(NewsActivity.class, KsContentActivity.class, TTDoubleVideoActivity.class, TTNewsActivity.class, NovelChannelActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(page).setup();
            // Pausing clears the running channel, so a page in the background does not time.
            controller.pause();
            assertNull(page.getName(), feed.running);
            controller.resume();
            // Resuming sets FEED as the running channel and installs a listener.
            assertEquals(page.getName(), FeedCacheManager.ChannelType.FEED, feed.running);
            assertNotNull(page.getName(), feed.listener);
            // Destroying the page clears the listener, so the manager holds no reference to a
            // closed page.
            controller.pause().stop().destroy();
            assertNull(page.getName(), feed.listener);
        }
    }
}
