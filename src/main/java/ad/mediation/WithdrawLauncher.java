package ad.mediation;

import android.app.Activity;

import com.app.quba.base.QubaApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the server to pay out a withdraw item. The server checks its rules (balance, level, login
 * days, progress), records the withdrawal and answers with the user's new balances, which are
 * applied; the withdraw page then reloads its config and the success dialog shows the amount.
 */
public class WithdrawLauncher {
    public static void launch(final Activity activity, final int amount, int id, final String key, boolean accessibility) {
        ApiClient.getInstance().getService().withdraw(id, key, accessibility).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
                if (reply.get("code").getAsInt() != 1) {
                    onFailure(reply.get("code").getAsInt(), reply.get("message").getAsString());
                    return;
                }
                LoginManager.getInstance().applyUser(reply.get("data"));
                LoginManager.getInstance().notifyListeners(2);
                EventBus.getDefault().post(new ConfigEvent(0));
                LoginLauncher.showWithdrawSuccessDialog(activity, amount / 100.0, key);
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(QubaApplication.getContext(), message);
            }
        });
    }
}
