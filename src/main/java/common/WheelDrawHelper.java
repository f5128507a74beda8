package common;

import android.app.Dialog;

import ad.mediation.ActivityStack;
import ad.mediation.LoginLauncher;
import ad.mediation.ToastUtil;

import com.app.quwanba.R;

/** The lucky wheel's dialogs, shown over the top activity. */
public class WheelDrawHelper {

    public interface Callback {
        /** The result dialog was left by its main button: draw again. */
        void onDismiss();

        /** An extra reward dialog was closed. */
        void onRewarded();

        /** The result dialog was closed without drawing again. */
        void onClosed();
    }

    public static void showDrawResult(DrawResult result, final Callback callback) {
        final Dialog dialog = LoginLauncher.showRewardDialog(result.type, result.reward, result.desc, "再抽一次");
        dialog.findViewById(R.id.layout_answer_right_btn).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onDismiss();
        });
        dialog.findViewById(R.id.tv_next).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onClosed();
        });
    }

    public static void showExtraReward(DrawResult result, final Callback callback) {
        LoginLauncher.showRewardDialog(result.type, result.reward, result.desc, "知道了")
                .setOnDismissListener(d -> {
                    // this listener replaces the dialog's own, so it clears the rotation too
                    ((Dialog) d).findViewById(R.id.iv_right_bg).clearAnimation();
                    callback.onRewarded();
                });
    }

    public static void showNoChanceTip() {
        ToastUtil.show(ActivityStack.getInstance().getActivity(), "本周抽奖次数已用完，下周一再来");
    }
}
