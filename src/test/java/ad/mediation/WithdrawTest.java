package ad.mediation;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.Async;
import com.app.quwanba.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ApiClient.instance = null;
        LoginManager.instance = null;
        LoginManager.getInstance().loginByWechat("any-code", null, false, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        Async.until(LoginManager::isLoggedIn);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    standin.User user() {
        return server.users.get(LoginManager.getUserId());
    }

    static String text(RecyclerView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void walletListsTheLedgerNewestFirst() {
        user().addCoins(100);
        user().addCoins(-3000);
        user().addCash(30);
        CoinListFragment fragment = new CoinListFragment();
        Bundle args = new Bundle();
        args.putInt("type", 0);
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Async.until(() -> fragment.adapter.getItemCount() == 2);
        RecyclerView list = (RecyclerView) fragment.getView();
        assertEquals("-3000", text(list, 0, R.id.tv_record_amount));
        assertEquals("提现", text(list, 0, R.id.tv_record_title));
        assertEquals("+100", text(list, 1, R.id.tv_record_amount));
    }

    @Test
    public void cashAmountsThatAreNotWholeYuanKeepOneDecimal() {
        WithdrawAdapter adapter = new WithdrawAdapter(RuntimeEnvironment.getApplication());
        WithdrawConfig.Data.WithdrawItem[] items = new WithdrawConfig.Data.WithdrawItem[3];
        int[] fen = {30, 150, 500};
        for (int i = 0; i < 3; i++) {
            items[i] = new WithdrawConfig.Data.WithdrawItem();
            items[i].amount = fen[i];
        }
        adapter.setData(Arrays.asList(items));
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(holder, i);
            shown[i] = ((WithdrawAdapter.WithdrawViewHolder) holder).getAmountText().getText().toString();
        }
        assertEquals("[0.3, 1.5, 5]", Arrays.toString(shown));
    }
}
