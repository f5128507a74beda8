package com.app.quba.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.quba.Async;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.mediation.AnswerData;
import ad.mediation.ApiClient;
import ad.mediation.JsonHelper;
import ad.mediation.LoginManager;
import ad.mediation.QuestionData;
import ad.mediation.ResultCallback;
import retrofit2.Call;
import standin.StandInServer;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    StandInServer server;
    User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ApiClient.instance = null;
        LoginManager.instance = null;
        user = login(server);
    }

    /** Logs in by a WeChat code; the server's account. */
    public static User login(StandInServer server) {
        LoginManager.getInstance().loginByWechat("quiz-code", null, false, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        Async.until(LoginManager::isLoggedIn);
        return server.users.get(LoginManager.getUserId());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static JsonObject reply(Call<String> call) throws Exception {
        return JsonParser.parseString(call.execute().body()).getAsJsonObject();
    }

    QuestionData question(String isRelive, String id) throws Exception {
        JsonObject reply = reply(ApiClient.getInstance().getService().requestRelive(isRelive, id));
        return reply.get("code").getAsInt() == 1 ? JsonHelper.getGson().fromJson(reply.get("data"), QuestionData.class) : null;
    }

    AnswerData answer(QuestionData q, boolean right) throws Exception {
        String rightId = server.quiz.question(server.quiz.progress(user).index).get("right").getAsString();
        String id = right ? rightId : rightId.equals(q.getAnswers().get(0).getId() + "") ? q.getAnswers().get(1).getId() + "" : q.getAnswers().get(0).getId() + "";
        JsonObject reply = reply(ApiClient.getInstance().getService().postAnswer(q.getQuestionId() + "", id));
        return JsonHelper.getGson().fromJson(reply.get("data"), AnswerData.class);
    }

    @Test
    public void rightAnswerCreditsAndAdvances() throws Exception {
        QuestionData first = question("0", "");
        assertTrue(first.getCurrentId().startsWith(server.baseUrl() + "quiz/song"));
        AnswerData result = answer(first, true);
        assertEquals(1, result.getResult());
        assertEquals("coin", result.getRewardType());
        assertEquals(50, user.coinBalance);
        assertEquals("song_guess", result.getAdTask().getType());
        QuestionData next = question("0", "0");
        assertNotEquals(first.getQuestionId(), next.getQuestionId());
        assertEquals(50, next.getReward().coin);
        assertEquals(1, next.getProgress());
        assertNull(question("0", "0").getReward());
    }

    @Test
    public void wrongAnswerOffersReviveOfTheSameQuestionOnce() throws Exception {
        QuestionData first = question("0", "");
        AnswerData result = answer(first, false);
        assertEquals(0, result.getResult());
        assertEquals("看视频复活", result.getDialogText().getAdText());
        assertEquals(0, user.coinBalance);
        assertNull(question("1", "999"));
        assertEquals(first.getQuestionId(), question("1", first.getQuestionId() + "").getQuestionId());
        assertNull(question("1", first.getQuestionId() + ""));
        answer(first, false);
        assertNotEquals(first.getQuestionId(), question("0", "0").getQuestionId());
        assertNull("the next song gives up the revive", question("1", first.getQuestionId() + ""));
    }

    @Test
    public void danmuListsSeedsAndRecentWins() throws Exception {
        assertEquals(3, reply(ApiClient.getInstance().getService().getDanmuList()).getAsJsonArray("data").size());
        answer(question("0", ""), true);
        JsonObject first = reply(ApiClient.getInstance().getService().getDanmuList()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(user.nickname, first.get("nick").getAsString());
    }

    @Test
    public void withdrawChanceOpensAtFullProgressAndCreditsOnce() throws Exception {
        assertEquals(0, reply(ApiClient.getInstance().getService().withdrawChanceReward("song_guess")).get("code").getAsInt());
        QuestionData q = question("0", "");
        for (int i = 0; i < q.getMaxProgress(); i++) {
            assertNull(q.getWithdraw());
            answer(q, true);
            q = question("0", "0");
        }
        assertNotNull(q.getWithdraw());
        long cash = user.cashFen;
        JsonObject reward = reply(ApiClient.getInstance().getService().withdrawChanceReward(q.getWithdraw().type));
        assertEquals("withdraw", reward.getAsJsonObject("data").get("reward_type").getAsString());
        assertEquals(cash + 30, user.cashFen);
        assertEquals("还差3首歌提现", reply(ApiClient.getInstance().getService().withdrawChanceReward("song_guess")).get("message").getAsString());
        assertNull(question("0", "0").getWithdraw());
    }
}
