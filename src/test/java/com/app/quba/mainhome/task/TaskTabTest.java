package com.app.quba.mainhome.task;

import static org.junit.Assert.assertEquals;
import com.app.quba.Sessions;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.mediation.CheckInTaskFragment;
import ad.mediation.DailyTaskFragment;
import ad.mediation.RedPacketManager;
import com.app.quba.base.QubaApplication;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quba.mainhome.mine.CoinDetailActivity;
import com.app.quba.mainhome.task.daily.DailyChirldTaskView;
import com.app.quba.mainhome.task.daily.DailyTaskView;
import com.app.quba.ttcontent.TTNewsActivity;
import com.app.quba.luckywheelnew.LuckyWheelNewActivity;
import com.app.quba.view.TaskHeadView;
import com.app.quba.view.TitleView;
import com.app.quwanba.R;

import java.time.Duration;
import java.util.function.Supplier;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.AdBannerLoader;
import ad.mediation.ApiClient;
import ad.mediation.CgTaskAdapter;
import ad.mediation.LoginManager;
import ad.mediation.RedTaskItem;
import ad.mediation.ResultCallback;
import ad.mediation.SignInfo;
import ad.mediation.TaskGroupInfo;

import com.app.quba.Async;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import common.TaskApi;
import retrofit2.Call;
import standin.StandInServer;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    StandInServer server;
    User user;
    /**
     * Collects callback outcomes in arrival order; JUnit builds a new test instance for each test
     * method, so the list starts empty each time.
     */
    final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        user = Sessions.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The reply of a raw call. */
    JsonObject call(Call<String> call) {
        // A one-element array lets the callbacks, which are anonymous classes, hand the body back
        // to this method. A failure becomes {code:N}, which Gson's lenient parser accepts, so
        // callers can still read the code from it.
        final String[] body = new String[1];
        call.enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                body[0] = result;
            }

            @Override
            public void onFailure(int code, String message) {
                body[0] = "{code:" + code + "}";
            }
        });
        Async.until(() -> body[0] != null);
        return JsonParser.parseString(body[0]).getAsJsonObject();
    }

    /**
     * The first sign credits 10 coins and offers a video. A second sign the same day is refused
     * and leaves 10 coins. After a refresh, userInfo reads signStatus 1 and signDay 1.
     */
    @Test
    public void signCreditsTheDaysCoinsOnceADay() {
        ResultCallback<SignInfo> callback = new ResultCallback<SignInfo>() {
            @Override
            public void onSuccess(SignInfo info) {
                heard.add("signed +" + info.rewardFlash + " video " + info.canWatchTV);
            }

            @Override
            public void onFailure(int code, String message) {
                heard.add("refused " + message);
            }
        };
        // The anonymous TypeToken subclass keeps the SignInfo type argument at runtime, so the
        // callback can parse the reply's wrapper into SignInfo.
        callback.setTypeToken(new TypeToken<ResultCallback.ResultWrapper<SignInfo>>() {
        });
        ApiClient.getInstance().getService().sign().enqueue(callback);
        Async.until(() -> heard.size() == 1);
        assertEquals("signed +10 video true", heard.get(0));
        assertEquals(10, user.coinBalance);

        ApiClient.getInstance().getService().sign().enqueue(callback);
        Async.until(() -> heard.size() == 2);
        assertEquals("refused 今天已经签到过了", heard.get(1));
        assertEquals(10, user.coinBalance);
        LoginManager.getInstance().refresh();
        Async.until(() -> LoginManager.userInfo.signStatus == 1 && LoginManager.userInfo.signDay == 1);

        // The sign video report adds 100 coins (10 to 110); reporting it a second time returns the
        // already-claimed message.
        LoginManager.getInstance().reportVideoReward("signed_ad_video", "22100", o -> heard.add("video"));
        Async.until(() -> heard.contains("video"));
        assertEquals(110, user.coinBalance);
        assertEquals("奖励已领取", call(ApiClient.getInstance().getService().reportVideoReward("signed_ad_video", "22100")).get("message").getAsString());
    }

    /**
     * Claiming before any video is refused as not yet finished; after the video report, the claim
     * adds 100 once and a repeat is refused.
     */
    @Test
    public void aFinishedTaskIsCreditedOnceAndAnUnfinishedOneNot() {
        assertEquals("任务还未完成", call(ApiClient.getInstance().getService().claimTaskReward("watch_ad_video")).get("message").getAsString());
        LoginManager.getInstance().reportVideoReward("taskAdVideo", "22100", o -> heard.add("video"));
        Async.until(() -> heard.contains("video"));
        // before is read after the video report, so the +100 checked below counts only the claim.
        long before = user.coinBalance;

        LoginManager.getInstance().claimTaskReward("watch_ad_video", o -> heard.add("claimed"));
        Async.until(() -> heard.contains("claimed"));
        assertEquals(before + 100, user.coinBalance);
        assertEquals("奖励已领取", call(ApiClient.getInstance().getService().claimTaskReward("watch_ad_video")).get("message").getAsString());
        assertEquals(before + 100, user.coinBalance);
    }

    @Test
    public void challengeClaimNeedsItsTargetAndThenClaimsOnTheServer() {
        // Sets the user's game level to 7, which is past the level-5 target and short of the
        // level-10 target.
        server.tasks.gameLevels.put(user.userId, 7);
        JsonObject data = call(ApiClient.getInstance().getService().taskList()).getAsJsonObject("data");
        List<TaskGroupInfo> games = new Gson().fromJson(data.get("games"), new TypeToken<List<TaskGroupInfo>>() {
        }.getType());
        // The adapter is put on a real RecyclerView inside an activity. Measuring and laying it
        // out at 1080 by 4000 creates its child views right away, without waiting for a frame.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CgTaskAdapter adapter = new CgTaskAdapter(activity);
        adapter.setItems(games);
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(-1, -1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        CgTaskView card = (CgTaskView) list.getChildAt(0);
        assertEquals("疯狂消星星", card.gameName.getText().toString());
        CgChirldTaskView level5 = (CgChirldTaskView) card.childRecycler.getChildAt(0);
        CgChirldTaskView level10 = (CgChirldTaskView) card.childRecycler.getChildAt(1);
        // The level-10 row shows progress 7/10.
        assertEquals("闯关进度 7/10", level10.progressText.getText().toString());

        // Tapping it gives a toast saying three levels are still missing, 10 - 7 = 3, and the
        // server also refuses this claim.
        level10.taskButton.performClick();
        assertEquals("还差3关即可领取奖励", ShadowToast.getTextOfLatestToast());
        assertEquals("任务还未完成", call(ApiClient.getInstance().getService().claimTaskReward("cg_level_10")).get("message").getAsString());

        long before = user.coinBalance;
        // Level 5 is reached (7 is at least 5). Its tap opens a confirm dialog, and the positive
        // button claims 200 coins; a repeat call is then refused as already claimed.
        level5.taskButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Async.until(() -> user.coinBalance == before + 200);
        assertEquals("奖励已领取", call(ApiClient.getInstance().getService().claimTaskReward("cg_level_5")).get("message").getAsString());

        // a reply without games empties the list
        adapter.setItems(null);
        adapter.notifyDataSetChanged();
        // Measuring and laying out again lets the list drop the children it held for the old
        // items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(0, list.getChildCount());
    }

    /**
     * Packet 0 starts at countdown 0 and packet 1 at 300 seconds. Opening packet 1 is refused,
     * packet 0 opens for 20 coins, and opening packet 0 again is refused. After that, its
     * countdown in the list reads 600.
     */
    @Test
    public void aRedPacketOpensOnlyAtZeroThenWaitsItsInterval() {
        String body = call(ApiClient.getInstance().getService().redPacketList()).toString();
        RedTaskItem head = RedTaskItem.parseTasks(body).get(0);
        assertEquals(0, head.view_type);
        assertEquals(0, head.redPacketList.get(0).countdown);
        assertEquals(300, head.redPacketList.get(1).countdown);

        TaskApi.Callback callback = new TaskApi.Callback() {
            @Override
            public void onSuccess(String title, int coin, String desc, boolean firstOpen, boolean sendIncrease, int activityStatus, int count) {
                heard.add("opened +" + coin + " count " + count);
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                heard.add("refused " + msg);
            }
        };
        TaskApi.openRedPacket("1", callback);
        Async.until(() -> heard.size() == 1);
        TaskApi.openRedPacket("0", callback);
        Async.until(() -> heard.size() == 2);
        TaskApi.openRedPacket("0", callback);
        Async.until(() -> heard.size() == 3);
        assertEquals("[refused 红包还没到时间哦, opened +20 count 0, refused 红包还没到时间哦]", heard.toString());
        assertEquals(20, user.coinBalance);
        body = call(ApiClient.getInstance().getService().redPacketList()).toString();
        assertEquals(600, RedTaskItem.parseTasks(body).get(0).redPacketList.get(0).countdown);

        // The packet's video extra adds 50 coins (20 to 70). A direct extra call afterwards
        // returns code 0 and credits nothing more.
        LoginManager.getInstance().reportVideoReward("redpacket_ad_video", "22100", o -> heard.add("extra"));
        Async.until(() -> heard.contains("extra"));
        assertEquals(70, user.coinBalance);
        assertEquals(0, call(ApiClient.getInstance().getService().redPacketExtra(22100)).get("code").getAsInt());
        assertEquals(70, user.coinBalance);
    }

    @Test
    public void theTitleOpensTheWheelAndTheRedPacketsWhoseRowCountsDownAndOpensAtZero() {
        AdBannerLoader.init();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TitleView title = new TitleView(activity);
        activity.setContentView(title);
        // The wheel entry in the title starts LuckyWheelNewActivity.
        title.findViewById(R.id.zp_view_content).performClick();
        assertEquals(LuckyWheelNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The red-packet entry shows RedPacketManager's popup, whose content view is the packet
        // list, and the test waits for its rows.
        title.findViewById(R.id.red_view_content).performClick();
        RecyclerView list = (RecyclerView) RedPacketManager.getInstance().popup.getContentView();
        Async.until(() -> list.getChildCount() > 0);
        TaskHeadView head = (TaskHeadView) list.getChildAt(0);
        // Packet 0's slot reads as openable because its countdown is 0.
        assertEquals("开", ((TextView) head.redContainer.getChildAt(0)).getText().toString());
        // the timer's first tick comes as it starts
        assertEquals("04:59", ((TextView) head.redContainer.getChildAt(1)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of looper time, packet 1's slot drops from 04:59 to 04:58.
        assertEquals("04:58", ((TextView) head.redContainer.getChildAt(1)).getText().toString());
        head.redContainer.getChildAt(0).performClick();
        Async.until(() -> head.dialog != null && head.dialog.isShowing());
        // Opening the packet shows +20 in a dialog and credits 20 coins.
        assertEquals("+20", ((TextView) head.dialog.findViewById(R.id.tv_reward_num)).getText().toString());
        assertEquals(20, user.coinBalance);
        // the panel's reload after the opening shows the coins it brought
        Async.until(() -> "20".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_coin)).getText()));
        // The dialog's balance button, followed by five seconds of looper time, leads to the
        // 50-coin extra, bringing the balance to 70.
        head.dialog.findViewById(R.id.get_balance_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Async.until(() -> user.coinBalance == 70);
        // the refresh the open sent shows the packet's next countdown
        Async.until(() -> ((TextView) ((TaskHeadView) list.getChildAt(0)).redContainer.getChildAt(0)).getText().toString().startsWith("09:5"));
        // closing the panel stops its countdown
        RedPacketManager.getInstance().popup.dismiss();
        // Dismissing the popup clears the static countDownTimer.
        assertNull(TaskHeadView.countDownTimer);
    }

    /**
     * Adding the tab signs the user in by itself, shown by the +10 dialog and the 10-coin balance.
     */
    @Test
    public void theTabSignsShowsBalancesAndOpensWalletAndRedPacket() {
        AdBannerLoader.init();
        // 30 added as cash shows on the tab as 0.30.
        user.addCash(30);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskFragment tab = new TaskFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Async.until(() -> ShadowDialog.getLatestDialog() != null && user.coinBalance == 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+10", ((TextView) dialog.findViewById(R.id.tv_reward_num)).getText().toString());
        // The dialog's balance button, with five seconds of looper time, leads to the video reward
        // (+100, so 110 in total) and a signed status of 1.
        dialog.findViewById(R.id.tv_get_balance_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Async.until(() -> user.coinBalance == 110 && LoginManager.userInfo.signStatus == 1);
        Async.until(() -> "0.30".contentEquals(tab.totalBalanceText.getText()));
        DailyTaskFragment daily = (DailyTaskFragment) tab.pagerAdapter.getItem(0);
        // The daily page holds two sections; the check-in page is page 1.
        Async.until(() -> daily.sections.getChildCount() == 2);
        assertTrue(tab.pagerAdapter.getItem(1) instanceof CheckInTaskFragment);

        // The balance area opens CoinDetailActivity.
        tab.rootView.findViewById(R.id.layout_balance).performClick();
        Intent wallet = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinDetailActivity.class.getName(), wallet.getComponent().getClassName());
        // iv_open shows the red-packet popup; it is dismissed so the broadcast below can be seen
        // to reopen it.
        tab.rootView.findViewById(R.id.iv_open).performClick();
        assertTrue(RedPacketManager.getInstance().popup.isShowing());
        RedPacketManager.getInstance().popup.dismiss();
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the check.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("open_red"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RedPacketManager.getInstance().popup.isShowing());
    }

    /**
     * After recreation, a refresh_redtask broadcast must rebuild the daily page's sections, which
     * shows as a new view at index 0.
     */
    @Test
    public void afterTheTabIsRecreatedARefreshReloadsThePageShown() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TaskFragment(), "task").commitNow();
        Async.until(() -> ShadowDialog.getLatestDialog() != null);
        controller.recreate();
        TaskFragment tab = (TaskFragment) controller.get().getSupportFragmentManager().findFragmentByTag("task");
        // The daily page is taken from the fragments attached to the recreated tab's child
        // manager, since that instance is the one shown.
        DailyTaskFragment shown = (DailyTaskFragment) tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DailyTaskFragment).findFirst().get();
        Async.until(() -> shown.sections.getChildCount() == 2);
        View before = shown.sections.getChildAt(0);
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("refresh_redtask"));
        Async.until(() -> shown.sections.getChildAt(0) != before);
    }

    @Test
    public void theGameGuidePulsesOnceHoweverOftenItsCardIsBoundAndStopsWhenTapped() throws Exception {
        // The guide starts off, so binding the first cards starts no pulse.
        LoginManager.showGameGuide = false;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskFragment tab = new TaskFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        CheckInTaskFragment checkIn = (CheckInTaskFragment) tab.pagerAdapter.getItem(1);
        Async.until(() -> ShadowDialog.getLatestDialog() != null && checkIn.gameAdapter != null && checkIn.gameAdapter.items != null);
        // The game list is the second child of the seven-day view's parent.
        RecyclerView games = (RecyclerView) ((ViewGroup) checkIn.sevenDayView.getParent()).getChildAt(1);
        Async.until(() -> games.getChildCount() == 1);
        // Robolectric runs an animator to its end at the next free frame: frames are held and stepped here
        ShadowChoreographer.setPaused(true);
        // Animators already running are counted first, so later counts are compared against this
        // baseline.
        int before = animations();

        LoginManager.showGameGuide = true;
        // Two reloads with the guide on add just one running animator between them.
        reloadGames(tab, games, checkIn);
        reloadGames(tab, games, checkIn);
        CgTaskView card = (CgTaskView) games.getChildAt(0);
        assertEquals(View.VISIBLE, card.guideIcon.getVisibility());
        assertEquals(before + 1, animations());
        // Tapping the guide hides it, and after a reload the animator count is back at the
        // baseline.
        card.guideIcon.performClick();
        reloadGames(tab, games, checkIn);
        assertEquals(View.GONE, card.guideIcon.getVisibility());
        assertEquals(before, animations());
    }

    /** Taps the check-in tab, which reloads its page, and steps frames until its game cards are bound again. */
    void reloadGames(TaskFragment tab, RecyclerView games, CheckInTaskFragment checkIn) {
        // The current items list is kept by reference, so the wait below ends only once a new
        // reply has replaced it.
        Object shown = checkIn.gameAdapter.items;
        tab.dailyLayout.performClick();
        Async.until(() -> {
            // Each step advances the looper by 16 ms while frames stay held, until the new items
            // are in and no layout is pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return checkIn.gameAdapter.items != shown && !games.isLayoutRequested();
        });
    }

    /** The animators running now (the framework's count for tests). */
    static int animations() throws Exception {
        // Called by reflection, with a null receiver since the method is static.
        return (int) ValueAnimator.class.getMethod("getCurrentAnimationsCount").invoke(null);
    }

    @Test
    public void theDailyListClaimsAFinishedTaskOnceAndRoutesAnUnfinishedOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskFragment tab = new TaskFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        DailyTaskFragment daily = (DailyTaskFragment) tab.pagerAdapter.getItem(0);
        // The wait covers both the automatic sign (10 coins) and the daily page's two sections.
        Async.until(() -> user.coinBalance == 10 && daily.sections != null && daily.sections.getChildCount() == 2);
        LoginManager.getInstance().reportVideoReward("taskAdVideo", "22100", o -> heard.add("video"));
        Async.until(() -> heard.contains("video"));
        // Closing the sign dialog reloads the list too: only after the video, so no stale reply lands last.
        ShadowDialog.getLatestDialog().dismiss();
        long before = user.coinBalance;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("refresh_redtask"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // each reply of the list makes its rows anew: read the ones on screen
        Supplier<RecyclerView> rows = () -> ((DailyTaskView) daily.sections.getChildAt(1)).recyclerView;
        // After the reload, the first of the six rows offers its claim.
        Async.until(() -> rows.get().getChildCount() == 6 && "领取".contentEquals(((DailyChirldTaskView) rows.get().getChildAt(0)).actionButton.getText()));

        ((DailyChirldTaskView) rows.get().getChildAt(0)).actionButton.performClick();
        // The first tap claims the task and switches the label to claimed. The second tap changes
        // nothing, so the balance rises by 100 only once.
        Async.until(() -> "已领取".contentEquals(((DailyChirldTaskView) rows.get().getChildAt(0)).actionButton.getText()));
        ((DailyChirldTaskView) rows.get().getChildAt(0)).actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before + 100, user.coinBalance);

        ((DailyChirldTaskView) rows.get().getChildAt(3)).actionButton.performClick();
        // Row 3 is not finished, so tapping it opens TTNewsActivity instead of claiming.
        assertEquals(TTNewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onTheHomeTabTheGameTaskOpensTheCheckInPageWithAllSevenDays() {
        // Process components are set up before building the home, as HomeTest does in its setUp.
        QubaApplication.instance.initProcessComponents();
        QubaHomeActivity home = Robolectric.buildActivity(QubaHomeActivity.class).setup().get();
        home.bottomNavigation.getChildAt(2).performClick();
        TaskFragment tab = (TaskFragment) home.pagerAdapter.getItem(2);
        DailyTaskFragment daily = (DailyTaskFragment) tab.pagerAdapter.getItem(0);
        Async.until(() -> ShadowDialog.getLatestDialog() != null && daily.sections != null && daily.sections.getChildCount() == 2);
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView rows = ((DailyTaskView) daily.sections.getChildAt(1)).recyclerView;
        // The sign dialog is dismissed first; then, once the six rows show, row 4 is tapped and
        // the tab's pager moves to the check-in page, page 1.
        Async.until(() -> rows.getChildCount() == 6);
        ((DailyChirldTaskView) rows.getChildAt(4)).actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, tab.viewPager.getCurrentItem());

        RecyclerView days = ((CheckInTaskFragment) tab.pagerAdapter.getItem(1)).sevenDayView.recyclerView;
        // All seven day cards bind. The seventh only toasts that opening the task page each day
        // signs in.
        Async.until(() -> days.getChildCount() == 7);
        ((DailyChirldTaskView) days.getChildAt(6)).actionButton.performClick();
        assertEquals("每天打开任务页即可签到", ShadowToast.getTextOfLatestToast());
    }
}
