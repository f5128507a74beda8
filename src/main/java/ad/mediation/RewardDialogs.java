/*
 * Builds each home-screen reward dialog from a RewardResponse.Data by passing
 * LoginLauncher.showRewardResultDialog a type key, an amount with its unit, a text and a button
 * label; data.rewardInfo must be set.
 */
package ad.mediation;

import android.app.Dialog;

/** The reward dialogs that the home screen shows after a start (see getRewardDialog). */
public class RewardDialogs {
    public static Dialog showHandUserRewardDialog(RewardResponse.Data data) {
        return LoginLauncher.showRewardResultDialog("cash", data.rewardInfo.cash + "元", data.homeTips, "开心收下");
    }

    /**
     * Uses the coin amount with 元宝 and a fixed greeting instead of a server tip.
     */
    public static Dialog showBackAppRewardDialog(RewardResponse.Data data) {
        return LoginLauncher.showRewardResultDialog("coin", data.rewardInfo.coin + "元宝", "欢迎回来", "开心收下");
    }

    public static Dialog showWithdrawRewardDialog(RewardResponse.Data data) {
        return LoginLauncher.showRewardResultDialog("withdraw", data.rewardInfo.cash + "元", data.withdrawTips, "去提现");
    }
}
