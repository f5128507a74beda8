package ad.mediation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The claim dialog of a challenge task that reached its target: the button claims it on the
 * server, then the check-in page (position 1) is refreshed.
 */
public class TaskRewardDialogs {
    public static AlertDialog showReward(final Context context, final TaskGroupInfo.TaskItemInfo item) {
        String unit = item.getRewardType() == 1 ? "元宝" : "";
        return new AlertDialog.Builder(context)
                .setTitle("恭喜完成“" + item.getTitle() + "”")
                .setMessage("奖励 +" + item.getReward() + unit)
                .setNegativeButton("稍后", null)
                .setPositiveButton("领取", (dialog, which) ->
                        LoginManager.getInstance().claimTaskReward(item.stype, result -> {
                            item.status = 2;
                            ToastUtil.show(context, "领取成功 +" + item.getReward() + unit);
                            Intent intent = new Intent("refresh_redtask");
                            intent.putExtra("position", 1);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }))
                .show();
    }
}
