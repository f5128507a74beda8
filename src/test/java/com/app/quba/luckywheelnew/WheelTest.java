package com.app.quba.luckywheelnew;

import static org.junit.Assert.assertEquals;
import com.app.quba.Sessions;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.quba.Async;
import com.app.quba.luckywheel.view.WheelSurfView;
import com.app.quba.task.AnswerMoneyActivity;
import com.app.quwanba.R;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.mediation.ApiClient;
import ad.mediation.ClickGuard;
import ad.mediation.LuckyWheelPrizeWrapper;
import common.DrawResult;
import common.RotateListener;
import standin.StandInServer;
import standin.User;

/**
 * The fixed width and height qualifiers give every test the same screen size, so the page lays out
 * the same way in each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class WheelTest {
    /**
     * Both fields are set anew in setUp; user is the account that the page's requests act on, so
     * assertions read its balances directly.
     */
    StandInServer server;
    User user;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        // Login is given the server that was just started, so the session belongs to this test's
        // server.
        user = Sessions.login(server);
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next test runs against the fresh server that its own
        // setUp starts.
        server.stop();
    }

    /**
     * Builds the activity through its whole lifecycle, then blocks until the wheel info reply has
     * been stored and the week-reward list shows three rows; views touched before both have
     * arrived would still hold their initial content.
     */
    LuckyWheelNewActivity openWheel() {
        LuckyWheelNewActivity page = Robolectric.buildActivity(LuckyWheelNewActivity.class).setup().get();
        Async.until(() -> page.wheelInfo != null && page.recyclerView.getChildCount() == 3);
        return page;
    }

    /** Taps the wheel's start button and lets the spin run to its end. */
    static void spin(LuckyWheelNewActivity page) {
        // The draw reply must set drawResult before the looper is advanced, so the spin knows its
        // target; ten seconds of main-looper time then runs the spin to its end along with the
        // result dialog that follows it.
        page.wheelView.startView.performClick();
        Async.until(() -> page.drawResult != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void openFillsTheWheelFromTheServer() {
        LuckyWheelNewActivity page = openWheel();
        assertEquals(6, page.wheelView.panView.mTypeNum);
        assertEquals("88元宝", page.wheelView.panView.mDeses[0]);
        assertEquals("抽奖\n剩余5次", ((TextView) page.wheelView.startView).getText().toString());
        assertEquals("本周已抽奖0次", page.currentTotalCountTip.getText().toString());
        assertEquals("去猜歌", page.musicButton.getText().toString());
        assertTrue(page.rollingTipView.getText().toString().startsWith("恭喜 小芳"));
    }

    @Test
    public void drawTurnsTheWheelToTheServersPrizeAndLowersTheCount() throws Exception {
        LuckyWheelNewActivity page = openWheel();
        spin(page);
        // The prize is looked up by the drawn position in the server's own turn list. A slice with
        // a coins field is then checked against coinBalance, and any other slice's fen against
        // cashFen, so the check holds whichever slice the server picked.
        JsonObject prize = server.wheel.wheel.getAsJsonArray("turnList").get(page.drawResult.pos).getAsJsonObject();
        assertEquals(prize.has("coins") ? prize.get("coins").getAsLong() : prize.get("fen").getAsLong(),
                prize.has("coins") ? user.coinBalance : user.cashFen);
        // Each of the 6 slices spans 360 / 6 = 60 degrees.
        float per = 360f / 6;
        // The pan has to stop where angle plus pos times 60 is a multiple of 360. For pos 2 that
        // means an angle of 240 degrees mod 360, since 240 + 120 = 360. The outer "+ 360) % 360"
        // folds a negative remainder into the 0 to 360 range before it is compared with 0 within
        // half a degree.
        assertEquals(0, ((page.wheelView.panView.angle + page.drawResult.pos * per) % 360 + 360) % 360, 0.5);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(page.drawResult.reward, ((TextView) result.findViewById(R.id.tv_reward)).getText().toString());
        // The label drops from five to four draws only after the page's own follow-up update, so
        // the test waits for it instead of reading it at once.
        Async.until(() -> "抽奖\n剩余4次".equals(((TextView) page.wheelView.startView).getText().toString()));
        // Sleeping ClickGuard.MIN_INTERVAL keeps the next tap from landing inside that guard's
        // interval after the earlier start click.
        Thread.sleep(ClickGuard.MIN_INTERVAL);
        Async.tap(result.findViewById(R.id.tv_answer_right_btn));
        // The dialog's right button starts another draw, so the server's weekly count reaches 2.
        Async.until(() -> server.wheel.week(user).draws == 2);
    }

    /**
     * With frames held, the spin animator cannot finish, which leaves time to tap again while the
     * wheel is still turning.
     */
    @Test
    public void aTapWhileTheWheelTurnsSpendsNoDraw() {
        LuckyWheelNewActivity page = openWheel();
        // frames held, so the wheel still turns while the replies land
        ShadowChoreographer.setPaused(true);
        page.wheelView.startView.performClick();
        // Each pass advances the looper by 1 ms, so the replies are delivered while the held
        // frames keep the animator from advancing.
        Async.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            return "抽奖\n剩余4次".equals(((TextView) page.wheelView.startView).getText().toString());
        });
        // The animator still running shows that the second tap below really lands mid-spin.
        assertTrue(page.rotateAnimator.isRunning());
        // Kept so the dialog that appears at the end can be matched against the first draw and not
        // a later one.
        DrawResult first = page.drawResult;
        page.wheelView.startView.performClick();
        // The loading dialog closing marks the end of whatever the second tap started.
        Async.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            return !page.loadingDialog.isShowing();
        });
        // Only the first draw reached the server; the tap made mid-spin spent nothing.
        assertEquals(1, server.wheel.week(user).draws);
        // frames let go: the spin ends and shows its result
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The result dialog shows the first draw's reward.
        assertEquals(first.reward, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward)).getText().toString());
    }

    @Test
    public void withNoDrawLeftTheTipShowsAndTheServerRefuses() throws Exception {
        // With five draws already used this week, and five left on a fresh week as the first test
        // shows, the page opens with none left.
        server.wheel.week(user).draws = 5;
        LuckyWheelNewActivity page = openWheel();
        page.wheelView.startView.performClick();
        // The page answers the tap itself with the out-of-draws toast.
        Async.until(() -> "本周抽奖次数已用完，下周一再来".equals(ShadowToast.getTextOfLatestToast()));
        // The draw endpoint is called directly, outside the page, to show that the server refuses
        // as well.
        assertEquals("本周抽奖次数已用完", new JSONObject(ApiClient.getInstance().getService().luckyDraw().execute().body()).getString("message"));
        // Neither coins nor cash were credited by either attempt.
        assertEquals(0, user.coinBalance + user.cashFen);
    }

    @Test
    public void weekRewardIsClaimedOnceAndOnlyWhenReached() {
        // With one draw used, a tier whose target is three draws is still out of reach.
        server.wheel.week(user).draws = 1;
        LuckyWheelNewActivity page = openWheel();
        page.recyclerView.getChildAt(1).performClick();
        // The second row's toast asks for two more draws: 3 needed minus 1 done.
        Async.until(() -> "本周再抽2次才能领取".equals(ShadowToast.getTextOfLatestToast()));
        page.recyclerView.getChildAt(0).performClick();
        Async.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward) != null);
        // The first row is within reach, so tapping it credits its 100 coins and shows +100 in a
        // dialog.
        assertEquals(100, user.coinBalance);
        assertEquals("+100", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward)).getText().toString());
        // Once the row's state reads as claimed, a second tap gets only the already-claimed toast
        // and the balance stays at 100.
        Async.until(() -> "已领取".equals(((TextView) page.recyclerView.getChildAt(0).findViewById(R.id.tv_week_state)).getText().toString()));
        page.recyclerView.getChildAt(0).performClick();
        Async.until(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, user.coinBalance);
    }

    @Test
    public void rulesAndQuizButton() {
        LuckyWheelNewActivity page = openWheel();
        page.ruleLayout.performClick();
        // The rules dialog joins the server's rule lines with a blank line between each pair.
        assertEquals(String.join("\n\n", page.wheelInfo.rules), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rules_txt)).getText().toString());
        page.musicButton.performClick();
        // The quiz button starts AnswerMoneyActivity.
        assertEquals(AnswerMoneyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderWheelTurnsItsIconsAndSpinsToThePosition() {
        // The pointer drawable comes in through the attribute set, the same way it would from a
        // layout file.
        WheelSurfView wheel = new WheelSurfView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.wheelPointer, "@drawable/img_luky_wheel_gold_3").build());
        // The wheelPointer attribute is resolved to its resource id.
        assertEquals(R.drawable.img_luky_wheel_gold_3, (int) wheel.pointerResId);
        List<Bitmap> icons = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            icons.add(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888));
        }
        // Four 10 by 20 icons go in; the widths that come back, 10, 20, 10, 20, show that the
        // second and fourth come out 20 wide.
        List<Bitmap> turned = WheelSurfView.createRotatedBitmaps(icons);
        assertEquals(Arrays.asList(10, 20, 10, 20), Arrays.asList(turned.get(0).getWidth(), turned.get(1).getWidth(), turned.get(2).getWidth(), turned.get(3).getWidth()));
        List<String> heard = new ArrayList<>();
        // Type 1 with four slices, each labelled a to d, paired with the turned icons.
        wheel.setConfig(new WheelSurfView.Config().setTypeNum(4).setDeses(new String[]{"a", "b", "c", "d"}).setIcons(turned).setType(1).build());
        // Each callback adds one entry to heard, so the assertion below checks both which hooks
        // fire and their order.
        wheel.setRotateListener(new RotateListener() {
            @Override
            public void rotateEnd(int position, String des) {
                heard.add(position + des);
            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {
                heard.add("rotating");
            }

            @Override
            public void rotateBefore(View goImg) {
                heard.add("tap");
            }
        });
        // The pointer tap fires rotateBefore, and rotateTo(2) then starts the turn toward slot 2.
        wheel.pointerView.performClick();
        wheel.rotateTo(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // rotating appears once, and rotateEnd reports position 2 together with that slot's label
        // "d".
        assertEquals(Arrays.asList("tap", "rotating", "2d"), heard);
    }

    @Test
    public void olderWheelDataIsRead() {
        // The fields map as follows: marks feeds tipsBeanList, week_reward feeds weekRewardList,
        // and each turnList type is read through isCoin and isBox.
        LuckyWheelPrizeWrapper data = LuckyWheelPrizeWrapper.parse("{\"code\":1,\"message\":\"ok\",\"data\":{\"remain\":2,"
                + "\"turnList\":[{\"type\":\"coin88\"},{\"type\":\"box\"}],\"rules\":[\"r\"],\"marks\":[{\"nickname\":\"n\"}],"
                + "\"week_reward\":[{\"count\":3,\"is_got\":true}]}}");
        assertEquals(1, data.code);
        assertEquals(2, data.remain);
        assertTrue(data.turnList.get(0).isCoin() && data.turnList.get(1).isBox());
        assertEquals("n", data.tipsBeanList.get(0).nickname);
        assertTrue(data.weekRewardList.get(0).is_got);
        // Malformed JSON and a reply whose code is 0 both parse to null, so callers see no wrapper
        // in either case.
        assertEquals(null, LuckyWheelPrizeWrapper.parse("{bad"));
        assertEquals(null, LuckyWheelPrizeWrapper.parse("{\"code\":0,\"message\":\"请先登录\"}"));
    }
}
