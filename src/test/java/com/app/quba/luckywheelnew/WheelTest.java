package com.app.quba.luckywheelnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.app.quba.luckywheel.view.WheelSurfView;
import com.app.quba.task.QuizTest;
import com.app.quwanba.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.mediation.ApiClient;
import ad.mediation.JsonHelper;
import ad.mediation.LoginManager;
import ad.mediation.LuckyWheelPrizeWrapper;
import common.DrawResult;
import common.RotateListener;
import common.WheelInfo;
import retrofit2.Call;
import standin.StandInServer;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {
    StandInServer server;
    User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ApiClient.instance = null;
        LoginManager.instance = null;
        user = QuizTest.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static JsonObject reply(Call<String> call) throws Exception {
        return JsonHelper.getGson().fromJson(call.execute().body(), JsonObject.class);
    }

    static WheelInfo info() throws Exception {
        return JsonHelper.getGson().fromJson(reply(ApiClient.getInstance().getService().getWheelInfo()).get("data"), WheelInfo.class);
    }

    static JsonObject draw() throws Exception {
        return reply(ApiClient.getInstance().getService().luckyDraw());
    }

    @Test
    public void drawLowersTheCountAndCreditsTheServersPrize() throws Exception {
        WheelInfo before = info();
        assertEquals(5, before.week_remain);
        DrawResult result = JsonHelper.getGson().fromJson(draw().get("data"), DrawResult.class);
        JsonObject prize = server.wheel.wheel.getAsJsonArray("turnList").get(result.pos).getAsJsonObject();
        assertEquals(before.turnList.get(result.pos).desc, prize.get("desc").getAsString());
        assertEquals(prize.has("coins") ? prize.get("coins").getAsLong() : prize.get("fen").getAsLong(),
                prize.has("coins") ? user.coinBalance : user.cashFen);
        WheelInfo after = info();
        assertEquals(4, after.week_remain);
        assertEquals(1, after.cur_reward_count);
        assertEquals(user.nickname, after.marks.get(0).nickname);
    }

    @Test
    public void noDrawIsGivenPastTheWeeksCount() throws Exception {
        for (int i = 0; i < 5; i++) {
            assertEquals(1, draw().get("code").getAsInt());
        }
        assertEquals("本周抽奖次数已用完", draw().get("message").getAsString());
        assertEquals(0, info().week_remain);
    }

    @Test
    public void weekRewardIsClaimedOnceAndOnlyWhenReached() throws Exception {
        assertEquals("本周再抽1次才能领取", reply(ApiClient.getInstance().getService().receiveLevelReward(1)).get("message").getAsString());
        draw();
        long coins = user.coinBalance;
        assertEquals(1, reply(ApiClient.getInstance().getService().receiveLevelReward(1)).get("code").getAsInt());
        assertEquals(coins + 100, user.coinBalance);
        assertEquals("奖励已领取", reply(ApiClient.getInstance().getService().receiveLevelReward(1)).get("message").getAsString());
        assertTrue(info().week_reward.get(0).is_got);
    }

    @Test
    public void olderWheelTurnsItsIconsAndSpinsToThePosition() {
        WheelSurfView wheel = new WheelSurfView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.wheelPointer, "@drawable/img_luky_wheel_gold_3").build());
        assertEquals(R.drawable.img_luky_wheel_gold_3, (int) wheel.pointerResId);
        List<Bitmap> icons = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            icons.add(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888));
        }
        List<Bitmap> turned = WheelSurfView.createRotatedBitmaps(icons);
        assertEquals(Arrays.asList(10, 20, 10, 20), Arrays.asList(turned.get(0).getWidth(), turned.get(1).getWidth(), turned.get(2).getWidth(), turned.get(3).getWidth()));
        List<String> heard = new ArrayList<>();
        wheel.setConfig(new WheelSurfView.Config().setTypeNum(4).setDeses(new String[]{"a", "b", "c", "d"}).setIcons(turned).setType(1).build());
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
        wheel.pointerView.performClick();
        wheel.rotateTo(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("tap", "rotating", "2d"), heard);
    }

    @Test
    public void olderWheelDataIsRead() {
        LuckyWheelPrizeWrapper data = LuckyWheelPrizeWrapper.parse("{\"code\":1,\"message\":\"ok\",\"data\":{\"remain\":2,"
                + "\"turnList\":[{\"type\":\"coin88\"},{\"type\":\"box\"}],\"rules\":[\"r\"],\"marks\":[{\"nickname\":\"n\"}],"
                + "\"week_reward\":[{\"count\":3,\"is_got\":true}]}}");
        assertEquals(1, data.code);
        assertEquals(2, data.remain);
        assertTrue(data.turnList.get(0).isCoin() && data.turnList.get(1).isBox());
        assertEquals("n", data.tipsBeanList.get(0).nickname);
        assertTrue(data.weekRewardList.get(0).is_got);
        assertEquals(null, LuckyWheelPrizeWrapper.parse("{bad"));
    }
}
