/*
 * Robolectric tests that drive the content widgets, built by DpWidgetFactory and the DPSdk
 * factory, against the server returned by Sessions.start(). They check rendered list rows, the
 * activity each click starts, and the visibility of the ad cards. setUp starts the server and
 * initialises the factory singleton before each test, and tearDown stops the server again. List
 * tests wait with Async.until for an adapter count, then measure and lay out the RecyclerView by
 * hand so that getChildAt returns bound rows. Opened items are checked through the shadow
 * application's next started intent and the static current field of the detail and draw
 * activities.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.Async;
import com.app.quba.Sessions;
import com.app.quwanba.R;
import com.bytedance.sdk.dp.DPWidgetCpsParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DpPiecesTest {
    /**
     * A fresh server is assigned for every test; its baseUrl is also used to check that loaded
     * image URLs point at it.
     */
    StandInServer server;
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        // Initialising the singleton here means every test creates widgets and managers on a
        // factory that has already been set up; the init result callback is left empty.
        DpWidgetFactory.getInstance().init(app, (ok, msg) -> {
        });
    }

    @After
    public void tearDown() {
        // This pairs with Sessions.start() in setUp, so each test runs against its own server.
        server.stop();
    }

    @Test
    public void gridWidgetShowsHeaderVideoAndAdCards() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment grid = DpWidgetFactory.getInstance().createGridWidget(DPWidgetGridParams.obtain()).getFragment();
        // commitNow attaches the fragment synchronously, so grid.getView() is already available on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RecyclerView list = ContentTest.findList(grid.getView());
        // The adapter fills asynchronously from the server; the test waits for five items. The
        // assertions below use row 0 as the header, row 1 as the video and row 3 as the ad.
        Async.until(() -> list.getAdapter().getItemCount() == 5);
        // RecyclerView creates child views only during layout, so measure and layout must run
        // before getChildAt. The tall viewport lets row 3 be laid out too.
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        assertEquals("推荐视频", ((TextView) list.getChildAt(0)).getText().toString());
        View video = list.getChildAt(1);
        assertEquals("小猫第一次见到雪的反应", ((TextView) video.findViewById(R.id.ttdp_news_title)).getText().toString());
        assertEquals("00:35", ((TextView) video.findViewById(R.id.ttdp_news_tv_video_duration)).getText().toString());
        FrameLayout ad = list.getChildAt(3).findViewById(R.id.ttdp_grid_item_ad_frame);
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());
        // a video card opens its detail page and then shows as read
        video.performClick();
        // getNextStartedActivity pops the intent, and DPNewsDetailActivity.current exposes the
        // feed that was opened, so group 7002 ties the page to the clicked card.
        assertEquals(DPNewsDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7002, DPNewsDetailActivity.current.feed.getGroupId());
        assertTrue(ReadRecorder.getInstance().isRead(7002));
    }

    @Test
    public void nativeNewsReachTheListenerAndOpenFromTheirEncryptedItem() {
        // The listener fills this list from the request's callback; Async.until below polls until
        // the first batch arrives.
        final List<IDPNativeData> loaded = new ArrayList<>();
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        NativeDataManager manager = NativeDataManager.create();
        manager.requestNews(params, new IDPNativeData.DPNativeDataListener() {
            @Override
            public void onDPNativeDataLoad(List<IDPNativeData> list) {
                loaded.addAll(list);
            }

            @Override
            public void onDPError(int code, String msg) {
            }
        });
        Async.until(() -> !loaded.isEmpty());
        // Seven items come back from the server; the first is a news item and the second opens as
        // a video.
        assertEquals(7, loaded.size());
        IDPNativeData news = loaded.get(0);
        assertEquals("春运首日全国铁路发送旅客超千万人次", news.getTitle());
        assertTrue(news.getImageList().get(0).getUrl().startsWith(server.baseUrl()));
        // openNews picks the page from the item itself. Item 0 starts DPNewsDetailActivity with
        // its source parsed from the item JSON, and item 1 starts DPDrawPlayActivity.
        manager.openNews(params, news.getGroupId(), news.getItemJson());
        assertEquals(DPNewsDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("新华社", DPNewsDetailActivity.current.feed.getSource());
        manager.openNews(params, loaded.get(1).getGroupId(), loaded.get(1).getItemJson());
        assertEquals(DPDrawPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // an item string opened under another id fails its digest and opens nothing
        assertNull(manager.parseFeedItem(7003, news.getItemJson()));
        manager.openNews(params, 7003, news.getItemJson());
        // Both earlier intents were already popped, so null here means the mismatched id 7003
        // started nothing at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void drawPageBindsItsAdCardAndRevealsTheBigCardAfterProgress() throws Exception {
        // The item is placed in the static field before the activity is built, because
        // setupActivity runs the activity through onCreate and onResume.
        DPDrawPlayActivity.current = NewsItem.parse(new org.json.JSONObject("{\"group_id\":7002,\"item_type\":49,\"title\":\"小猫\"}"));
        DPDrawPlayActivity page = Robolectric.setupActivity(DPDrawPlayActivity.class);
        DrawVideoAdHolder ad = page.adHolder;
        assertEquals(View.VISIBLE, ad.smallCardLayout.getVisibility());
        assertEquals("@趣玩广告", ((TextView) ad.smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source)).getText().toString());
        assertEquals("立即查看", ad.enterRoomText.getText().toString());
        assertEquals(View.GONE, ad.bigCardLayout.getVisibility());
        // A progress of 1000 of 30000 does not show the big card at once. Idling the main looper
        // for five seconds runs the delayed posts, after which the big card is visible.
        ad.updateProgress(1000, 30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, ad.bigCardLayout.getVisibility());
        // The close button hides only the big card; reset then hides the small card as well.
        ad.closeView.performClick();
        assertEquals(View.GONE, ad.bigCardLayout.getVisibility());
        ad.reset();
        assertEquals(View.GONE, ad.smallCardLayout.getVisibility());
        // a card of another display type has only the small card, and progress leaves it so
        DrawVideoAdHolder small = new DrawVideoAdHolder(ad.adView, ad.adInfo);
        small.setDisplayType(2);
        small.render();
        small.updateProgress(1000, 30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, small.smallCardLayout.getVisibility());
    }

    @Test
    public void cpsTabsListTheChannelsProducts() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment tabs = com.bytedance.sdk.dp.DPSdk.factory().createNativeCps(DPWidgetCpsParams.obtain()).getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // Each child of the channel strip is a tab container whose first child is its label; the
        // first tab reads 推荐.
        android.view.ViewGroup strip = tabs.getView().findViewById(R.id.ttdp_cps_tab_channel);
        assertEquals("推荐", ((TextView) ((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(0)).getText().toString());
        tabs.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        RecyclerView list = ContentTest.findList(tabs.getView());
        // The channel yields three products; rows 0 and 1 are checked, one with a coupon and one
        // without.
        Async.until(() -> list.getAdapter().getItemCount() == 3);
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        View coat = list.getChildAt(0);
        assertEquals("加厚保暖羽绒服", ((TextView) coat.findViewById(R.id.ttdp_grid_item_desc)).getText().toString());
        // with a coupon the coupon price shows (fen to yuan), sales from ten thousand in W
        assertEquals("¥\t199", ((TextView) coat.findViewById(R.id.ttdp_grid_item_price)).getText().toString());
        assertEquals(View.VISIBLE, coat.findViewById(R.id.ttdp_grid_item_coupon).getVisibility());
        assertEquals("月销 2.5W", ((TextView) coat.findViewById(R.id.ttdp_grid_item_sales)).getText().toString());
        View kettle = list.getChildAt(1);
        // Without a coupon, the coupon view is GONE and the plain price shows. A sales figure
        // under ten thousand, 860, prints as is.
        assertEquals("¥\t89", ((TextView) kettle.findViewById(R.id.ttdp_grid_item_price)).getText().toString());
        assertEquals(View.GONE, kettle.findViewById(R.id.ttdp_grid_item_coupon).getVisibility());
        assertEquals("月销 860", ((TextView) kettle.findViewById(R.id.ttdp_grid_item_sales)).getText().toString());
    }

    @Test
    public void likedVideosGridListsOnlyLikedVideosAndOpensThem() {
        // Group 7004 is marked liked in the cache singleton before the page loads, so the liked
        // grid has exactly one row.
        LikeStatusCache.getInstance().setLike(7004);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment page = com.bytedance.sdk.dp.DPSdk.factory().createUserProfile(com.bytedance.sdk.dp.DPWidgetUserProfileParam.obtain()).getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = ContentTest.findList(page.getView());
        Async.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("1500", ((TextView) list.getChildAt(0).findViewById(R.id.ttdp_like_count)).getText().toString());
        // Clicking the cover starts DPDrawPlayActivity with current set to the liked item, group
        // 7004.
        list.getChildAt(0).findViewById(R.id.ttdp_grid_item_cover).performClick();
        assertEquals(DPDrawPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7004, DPDrawPlayActivity.current.getGroupId());
    }
}
