/*
 * Robolectric tests of the song quiz: the home page (AnswerHomeActivity) and AnswerMoneyFragment
 * inside AnswerMoneyActivity. Before each test, setUp starts a server through Sessions, logs a
 * user in and registers playable media for songs 1 to 4. The helpers openQuiz, answer and click
 * drive the screens. The assertions then read the server's own records (user.coinBalance,
 * user.cashFen, task and withdrawal progress) and the latest dialog or toast. Waiting is done by
 * polling with Async.until or by idling the main looper for a set time.
 */
package com.app.quba.task;

import static org.junit.Assert.assertEquals;
import com.app.quba.Sessions;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.quba.Async;
import com.app.quwanba.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.mediation.AdBannerLoader;
import ad.mediation.AnswerMoneyFragment;
import ad.mediation.ApiClient;
import ad.mediation.ClickGuard;
import ad.mediation.LoginManager;
import ad.mediation.QuestionData;
import retrofit2.Call;
import standin.StandInServer;
import standin.TaskRoutes;
import standin.User;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class QuizTest {
    /**
     * Recreated for every test by setUp; the answer helper reads the right answer from it.
     */
    StandInServer server;
    /**
     * The logged-in account whose balances and progress the tests assert on the server side.
     */
    User user;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        user = Sessions.login(server);
        // Initialised before any activity is built, because the home test waits for a banner in
        // adBannerContainer.
        AdBannerLoader.init();
        for (int id = 1; id <= 4; id++) {
            // MediaInfo(7200000, 0) gives each song a length of 7,200,000 ms (two hours) and no
            // preparation delay, so a song never ends during a test. The shadow player can only
            // play sources registered this way, so the URL must match the one the app requests for
            // ids 1 to 4.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "quiz/song?id=" + id), new ShadowMediaPlayer.MediaInfo(7200000, 0));
        }
    }

    @After
    public void tearDown() {
        // Stopped after each test so that the next setUp can start a fresh server.
        server.stop();
    }

    /** Logs in by a WeChat code; the server's account. */
    AnswerMoneyFragment openQuiz() {
        // setup() takes the activity through create, start and resume, so the fragment in
        // R.id.fragment_container exists when it is looked up.
        ActivityController<AnswerMoneyActivity> page = Robolectric.buildActivity(AnswerMoneyActivity.class).setup();
        AnswerMoneyFragment quiz = (AnswerMoneyFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Waits for the question and for laid-out answer rows, because answer() clicks rows
        // through findViewHolderForAdapterPosition, which has nothing to click before layout.
        Async.until(() -> quiz.question != null && quiz.recyclerView.getChildCount() > 0);
        return quiz;
    }

    /** Taps the right (or a wrong) answer of the question on screen, past ClickGuard's half second. */
    void answer(AnswerMoneyFragment quiz, boolean right) throws InterruptedException {
        Thread.sleep(ClickGuard.MIN_INTERVAL);
        // Takes the right answer from the server's question at the user's current progress index
        // and compares it as a string with each answer's id.
        String rightId = server.quiz.question(server.quiz.progress(user).index).get("right").getAsString();
        for (int i = 0; i < quiz.answers.size(); i++) {
            // With right true this picks the correct answer; with false it picks the first wrong
            // one. If no row matches, nothing is clicked.
            if (right == rightId.equals(quiz.answers.get(i).getId() + "")) {
                quiz.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                Async.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
                return;
            }
        }
    }

    static JSONObject reply(Call<String> call) throws Exception {
        // Runs the call synchronously and parses the body as JSON, so a test can call the API
        // directly and read the server's "message".
        return new JSONObject(call.execute().body());
    }

    /** Taps a dialog's view and lets an ad that it starts play to its end. */
    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Five seconds of main-looper time covers PlaceholderAd.SHOW_MS (3000 ms), so an ad
        // started by the tap adds its view, ends and fires its callbacks before this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * The desc extra becomes the title text. Starting the quiz opens AnswerMoneyActivity only
     * while logged in; after logout no activity starts and the login dialog shows instead.
     */
    @Test
    public void answerHomeShowsRulesAndBannerAndOpensTheQuiz() {
        AnswerHomeActivity home = Robolectric.buildActivity(AnswerHomeActivity.class, new Intent().putExtra("desc", "猜歌赢现金")).setup().get();
        assertEquals("猜歌赢现金", home.titleBar.backDescText.getText().toString());
        Async.until(() -> home.adBannerContainer.getChildCount() == 1);
        home.findViewById(R.id.tv_play_rules).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        home.findViewById(R.id.layout_start_answer).performClick();
        assertEquals(AnswerMoneyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        LoginManager.getInstance().logout();
        home.findViewById(R.id.layout_start_answer).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn_login) != null);
    }

    /**
     * One second of looper time lets the song start. A right answer stops it and credits 50 coins.
     * Watching the video behind tv_answer_right_btn adds 100 more, so the balance waits for 150
     * (50 + 100). The toast after the next song still shows only the first +50, with the cash row
     * hidden.
     */
    @Test
    public void rightAnswerIsCreditedAndItsVideoDoublesIt() throws Exception {
        AnswerMoneyFragment quiz = openQuiz();
        int first = quiz.question.getQuestionId();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(quiz.audioPlayer.player.isPlaying());
        answer(quiz, true);
        assertFalse(quiz.audioPlayer.player.isPlaying());
        assertEquals(50, user.coinBalance);
        // a right answer counts for the song tasks and the song-quiz withdrawal
        assertEquals(Integer.valueOf(1), server.tasks.progress.get(TaskRoutes.key(user, "daily_music_task")));
        assertEquals(Integer.valueOf(1), server.withdraw.musicProcess.get(user.userId));
        Async.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_answer_right_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Async.until(() -> quiz.question.getQuestionId() != first && user.coinBalance == 150);
        // the next song brings the toast of the answer's reward: coins only
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("+50", ((TextView) toast.findViewById(R.id.tv_coin_reward_num)).getText().toString());
        assertEquals(View.GONE, ((View) toast.findViewById(R.id.tv_cash_reward_num).getParent()).getVisibility());
        Async.until(() -> "150".equals(((TextView) quiz.incomeView.findViewById(R.id.tv_coin_num)).getText().toString()));
    }

    /**
     * A wrong answer credits nothing. The ad revives a new QuestionData with the same question id,
     * and the server then refuses a second revive of that song. A second wrong answer is followed
     * by tv_next_music, which moves on to another id.
     */
    @Test
    public void wrongAnswerRevivesTheSameSongOnce() throws Exception {
        AnswerMoneyFragment quiz = openQuiz();
        QuestionData first = quiz.question;
        answer(quiz, false);
        assertEquals(0, user.coinBalance);
        click(ShadowDialog.getLatestDialog(), R.id.ib_watch_ad);
        Async.until(() -> quiz.question != first);
        assertEquals(first.getQuestionId(), quiz.question.getQuestionId());
        assertEquals("这首歌不能复活", reply(ApiClient.getInstance().getService().requestRelive("1", first.getQuestionId() + "")).getString("message"));
        answer(quiz, false);
        click(ShadowDialog.getLatestDialog(), R.id.tv_next_music);
        Async.until(() -> quiz.question.getQuestionId() != first.getQuestionId());
    }

    @Test
    public void danmuFliesInFromTheServersListWithTheLatestWins() throws Exception {
        AnswerMoneyFragment quiz = openQuiz();
        List<String> flown = new ArrayList<>();
        // Records the text of every danmu view added, so the loop below can find one message among
        // those the server sends.
        quiz.danmuView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flown.add(((TextView) child.findViewById(R.id.tv_danmu_text)).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        answer(quiz, true);
        Async.until(() -> {
            // Each poll advances the main looper by 500 ms, letting queued danmu views be added
            // before the list is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return flown.contains("恭喜" + user.nickname + "成功猜中歌曲得50元宝");
        });
    }

    /**
     * Progress is set to 3 before the quiz opens, so the first question already offers the
     * withdraw chance.
     */
    @Test
    public void withdrawChanceOpensAtFullProgressAndCreditsOnce() throws Exception {
        server.quiz.progress(user).progress = 3;
        AnswerMoneyFragment quiz = openQuiz();
        quiz.rootView.findViewById(R.id.layout_guide_red).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.layout_btn_video);
        // The video credits 30 fen. After tv_next the question no longer carries a withdraw. A
        // direct second claim is refused, and cashFen stays 30.
        Async.until(() -> user.cashFen == 30 && ShadowDialog.getLatestDialog().findViewById(R.id.tv_next) != null);
        click(ShadowDialog.getLatestDialog(), R.id.tv_next);
        Async.until(() -> quiz.question.getWithdraw() == null);
        assertEquals("还差3首歌提现", reply(ApiClient.getInstance().getService().withdrawChanceReward("song_guess")).getString("message"));
        assertEquals(30, user.cashFen);
    }

    @Test
    public void aFailedAnswerShowsItsMessageAndTheQuizGoesOn() throws Exception {
        AnswerMoneyFragment quiz = openQuiz();
        QuestionData first = quiz.question;
        // Every answer request now fails on the server, so the app's error path is taken instead
        // of a result.
        server.route("quiz/answer", r -> {
            throw new IllegalStateException("down");
        });
        Thread.sleep(ClickGuard.MIN_INTERVAL);
        // Taps the first row without knowing whether it is right, since the answer request fails
        // either way.
        quiz.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Async.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("网络异常", ((TextView) dialog.findViewById(R.id.tv_withdraw_tips)).getText().toString());
        // Confirming the error dialog must still load a new question object.
        dialog.findViewById(R.id.btn_ok).performClick();
        Async.until(() -> quiz.question != first);
    }
}
