/*
 * Drives the withdraw tab, the withdraw records page, the wallet page and the withdraw item
 * adapter against a fresh server that is already logged in. Each test puts cash, coins or other
 * state straight into the server's user, then shows the screen. It waits with Async.until for
 * replies that the main looper delivers, and then reads both the views and the server's own
 * records. Cash is held in fen on the server side, so addCash(30) shows as 0.3元.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import com.app.quba.Sessions;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.Async;
import com.app.quba.mainhome.mine.CoinDetailActivity;
import com.app.quba.personal.WithdrawRecordActivity;
import com.app.quba.task.AnswerMoneyActivity;
import com.app.quwanba.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;
import standin.TaskRoutes;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    StandInServer server;
    /**
     * Host of the tab, kept so tests can read the activities the tab starts.
     */
    FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        Sessions.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    User user() {
        // Looks the user up again on each call, so it follows whatever id LoginManager holds now.
        return server.users.get(LoginManager.getUserId());
    }

    int records() {
        // Counts withdrawals across every key of the server's record map, not only the current
        // user's list.
        return server.withdraw.records.values().stream().mapToInt(java.util.List::size).sum();
    }

    WithdrawFragment showTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawFragment fragment = new WithdrawFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The tab has no config until the server answers or the bundled fallback is taken, so
        // every test waits for it before reading views.
        Async.until(() -> fragment.config != null);
        return fragment;
    }

    static String text(RecyclerView list, int row, int id) {
        // RecyclerView adds child views only on layout, so without measuring and laying it out
        // getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheServersConfig() {
        user().addCash(30);
        user().addCoins(25000);
        WithdrawFragment tab = showTab();
        assertEquals("0.3元", tab.balanceText.getText().toString());
        // 25000 coins are expected to read as 2.50 yuan, a rate of 10000 coins per yuan.
        assertEquals(" = 2.50元", tab.coinTextSecondary.getText().toString());
        assertEquals(6, tab.cashAdapter.getItemCount());
        assertEquals("等级：1", tab.levelText.getText().toString());
        // the first coin item is chosen: 3000 coins needed, 25000 held
        assertEquals(101, tab.selectedId);
        // Holding 25000 against 3000 needed still reads 100%.
        assertEquals("100%", tab.coinProgressText.getText().toString());
        assertEquals(View.VISIBLE, tab.coinTipsLayout.getVisibility());
    }

    @Test
    public void theBundledConfigStandsInWhenTheCallFails() {
        user().addCash(30);
        // With the config route gone the request fails and the tab falls back to its bundled
        // config, which shows a zero balance and three coin items despite the 30 fen added.
        server.routes.remove("withdraw/config");
        WithdrawFragment tab = showTab();
        assertEquals("0.0元", tab.balanceText.getText().toString());
        assertEquals(3, tab.coinAdapter.getItemCount());
    }

    @Test
    public void aWithdrawalWithinTheRulesIsRecordedAndOnesPastThemAreRefused() {
        user().addCash(30);
        WithdrawFragment tab = showTab();
        // Selects through the adapter's listener, as a tap on row 0 would.
        tab.cashAdapter.listener.onItemSelected(0);
        tab.withdrawButton.performClick();
        // Waits for both the server-side cash and the redrawn balance, since the request and the
        // balance refresh arrive separately.
        Async.until(() -> user().cashFen == 0 && tab.balanceText.getText().toString().equals("0.0元"));
        assertEquals(1, records());
        assertEquals("0.3元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward)).getText().toString());
        // The withdrawal also moves the server's handTask_withdraw progress for this user to 1.
        assertEquals(Integer.valueOf(1), server.tasks.progress.get(TaskRoutes.key(user(), "handTask_withdraw")));

        // the new-user item is now blocked by its action, without asking the server
        tab.withdrawButton.performClick();
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_desc);
        assertEquals("该档位仅可提现一次", shown.getText().toString());

        tab.cashAdapter.listener.onItemSelected(2);
        tab.withdrawButton.performClick();
        // Item 2's refusal comes back from the server, so the test waits for its toast instead of
        // reading it at once.
        Async.until(() -> "未达到提现条件".equals(ShadowToast.getTextOfLatestToast()));

        // With seven login days set, item 3 is refused for the balance instead, which the first
        // withdrawal left at zero.
        user().loginDays = 7;
        tab.cashAdapter.listener.onItemSelected(3);
        tab.withdrawButton.performClick();
        Async.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts added a record.
        assertEquals(1, records());
    }

    @Test
    public void loggedOutTheButtonOpensTheWechatLogin() {
        LoginManager.getInstance().logout();
        WithdrawFragment tab = showTab();
        tab.withdrawButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, records());
    }

    @Test
    public void theWithdrawChanceShowsTheSongQuizThenItsCountdown() {
        user().addCash(50);
        // A music progress of 5 for this user is what makes item 1 show the song quiz entry
        // checked below.
        server.withdraw.musicProcess.put(user().userId, 5);
        WithdrawFragment tab = showTab();
        tab.cashAdapter.listener.onItemSelected(1);
        assertEquals(View.VISIBLE, tab.guessSongText.getVisibility());
        tab.guessSongText.performClick();
        assertEquals(AnswerMoneyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tab.withdrawButton.performClick();
        Async.until(() -> tab.countdownText.getVisibility() == View.VISIBLE);
        // The countdown reads HH:MM:SS starting at 23 or 24 hours, which allows for time passing
        // before the check.
        assertTrue(tab.countdownText.getText().toString().matches("2[34]:[0-5]\\d:[0-5]\\d"));

        // choosing another item stops the chance's timer: no other item's countdown is touched
        tab.coinAdapter.listener.onItemSelected(0);
        // Three seconds of looper time would tick any running countdown, so a zero afterwards
        // shows that no timer touched cash item 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, tab.cashAdapter.getData().get(0).countdown);
        tab.cashAdapter.listener.onItemSelected(1);
        // Moving from the chance item to item 2 must stop the chance's timer without starting one
        // on item 2.
        tab.cashAdapter.listener.onItemSelected(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, tab.cashAdapter.getData().get(2).countdown);
    }

    @Test
    public void theGuideShowsOnceOverTheCoinGrid() {
        WithdrawFragment tab = showTab();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The guide is posted rather than added at once, so the looper is idled before looking for
        // it as the decor's last child.
        tab.showNewbieGuideDelayed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(guide instanceof GuideView);
        // A touch release on the guide removes it from the window.
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertNull(guide.getParent());

        tab.showNewbieGuideDelayed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second request adds nothing, so the guide is shown only once.
        assertTrue(!(decor.getChildAt(decor.getChildCount() - 1) instanceof GuideView));
    }

    @Test
    public void theRecordsListTheUsersWithdrawals() throws Exception {
        user().addCoins(3000);
        // Writes a coin withdrawal for item 101 straight into the server, so the records page has
        // exactly one entry to list.
        server.withdraw.withdraw(user(), 101, "coinWithdraw");
        WithdrawFragment tab = showTab();
        tab.rootView.findViewById(R.id.cash_record).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The records page is built from the intent the tab started, with whatever extras the tab
        // put on it.
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class, next).setup().get();
        Async.until(() -> records.adapter.getItemCount() == 1);
        assertEquals("元宝提现", text(records.recordList, 0, R.id.tv_record_title));
        // 3000 coins show here as 0.30元, with two decimals, unlike the tab's one-decimal balance.
        assertEquals("0.30元", text(records.recordList, 0, R.id.tv_record_amount));
    }

    @Test
    public void theWalletListsTheLedgerNewestFirst() {
        user().addCash(30);
        // Two cash entries, +30 and -20 fen, plus a coin entry that must not appear on the cash
        // page.
        user().addCash(-20);
        user().addCoins(100);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Page index 1 is asked for, and the pager must open on it.
        CoinDetailActivity.start(from, 1);
        CoinDetailActivity wallet = Robolectric.buildActivity(CoinDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(1, wallet.viewPager.getCurrentItem());
        CoinListFragment cash = (CoinListFragment) wallet.pagerAdapter.getItem(1);
        Async.until(() -> cash.adapter != null && cash.adapter.getItemCount() == 2);
        RecyclerView list = (RecyclerView) cash.getView();
        // The later -0.20 entry is row 0, so the list runs newest first.
        assertEquals("-0.20元", text(list, 0, R.id.tv_record_amount));
        assertEquals("提现", text(list, 0, R.id.tv_record_title));
        assertEquals("+0.30元", text(list, 1, R.id.tv_record_amount));
    }

    @Test
    public void cashAmountsThatAreNotWholeYuanKeepOneDecimal() {
        WithdrawAdapter adapter = new WithdrawAdapter(RuntimeEnvironment.getApplication());
        WithdrawConfig.Data.WithdrawItem[] items = new WithdrawConfig.Data.WithdrawItem[3];
        // 30, 150 and 500 fen: the expected texts drop the decimal for whole yuan and keep one
        // decimal otherwise.
        int[] fen = {30, 150, 500};
        for (int i = 0; i < 3; i++) {
            items[i] = new WithdrawConfig.Data.WithdrawItem();
            items[i].amount = fen[i];
        }
        adapter.setData(Arrays.asList(items));
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each row gets its own holder, bound directly without a RecyclerView.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(holder, i);
            shown[i] = ((WithdrawAdapter.WithdrawViewHolder) holder).getAmountText().getText().toString();
        }
        assertEquals("[0.3, 1.5, 5]", Arrays.toString(shown));
    }
}
