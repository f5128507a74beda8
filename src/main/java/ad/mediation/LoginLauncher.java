/*
 * Static helpers that build and show the app's modal dialogs and custom toasts: login consent,
 * quiz answer results, reward and red-packet popups, withdrawal notices and rating prompts. Many
 * dialogs take the activity returned by ActivityStack as their context, so they need a live
 * activity on top when called. Buttons send the user on through AdBannerLoader reward videos,
 * DrawAdActivity, tab switches via LoginManager, or AnswerCallback, ClickCallback and Callback
 * hooks that the caller supplies. The class keeps one static field, agreed, which the WeChat login
 * dialog both reads and toggles.
 */
package ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.quba.ad.DrawAdActivity;
import com.app.quba.base.QubaApplication;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quba.webview.X5WebviewActivity;
import com.app.quwanba.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used only through its static methods and is never
 * instantiated here.
 */
public class LoginLauncher {

    /**
     * Consent flag for the WeChat login terms. Within this class it changes only through
     * setAgreed, called from the checkbox in showWxLoginDialog. Nothing here persists it, so it
     * starts false again whenever the process restarts.
     */
    public static boolean agreed = false;//微信登录协议是否同意
    public static boolean getAgreed() {
        return agreed;
    }

    /**
     * Returns the value just stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setAgreed(boolean agreed) {
        LoginLauncher.agreed = agreed;
        return agreed;
    }

    /**
     * Delegates unchanged to showRewardResultDialog and returns the dialog already shown. A caller
     * may still replace its dismiss listener, as showWithdrawChanceDialog does.
     */
    public static Dialog showRewardDialog(final String type, String reward, String rewardDesc, String btnText) {
        return showRewardResultDialog(type,reward,rewardDesc,btnText);
    }

    /**
     * Called only when the user taps OK in showPrivacyDialog, after the dialog has been dismissed.
     */
    public interface AgreeCallback {
        void onAgree();
    }

    /**
     * Consent dialog for the login terms. The title TextView gets the privacy-policy link, a
     * connector and the user-agreement link appended after whatever text the layout already holds.
     * Cancel just closes the dialog. OK closes it and then runs the callback, if one was given.
     */
    public static void showPrivacyDialog(Context context, AgreeCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_wx_login_check);

        TextView tv = dialog.findViewById(R.id.tv_title);
        // Plain connector placed between the two links, so the line reads policy, connector,
        // agreement.
        SpannableString sis = new SpannableString("与");

        SpannableString generalPrivacyPolicy = new SpannableString("《隐私政策》");
        // The span covers the whole bracketed title, so a tap anywhere on it opens the policy page
        // in the in-app web view. updateDrawState replaces the default link style with a fixed
        // colour and no underline.
        generalPrivacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                X5WebviewActivity.start(context, WebUrls.PRIVACY_POLICY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // "#FA6400" and the "#fffa6400" used for the agreement link parse to the same
                // opaque colour, because a six-digit value gets full alpha.
                ds.setColor(Color.parseColor("#FA6400"));
                ds.setUnderlineText(false);
            }
        }, 0, generalPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString userAgreement = new SpannableString("《用户协议》");
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                X5WebviewActivity.start(context, WebUrls.USER_AGREEMENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fffa6400"));
                ds.setUnderlineText(false);//去除超链接的下划线
            }
        }, 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append keeps each span, so the links stay clickable. That only works together with
        // LinkMovementMethod below, which sends touches to the ClickableSpans.
        tv.append(generalPrivacyPolicy);
        tv.append(sis);
        tv.append(userAgreement);
        //设置TextView可点击
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Returning true marks every long press as handled, so no further long-click handling runs
        // on the title text.
        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        dialog.findViewById(R.id.lay_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The dialog is dismissed before the callback runs, so any screen the callback opens is
        // not covered by this dialog. A null callback just closes the dialog.
        dialog.findViewById(R.id.lay_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != callback)
                callback.onAgree();
        });
        dialog.show();
    }

    /**
     * Shows a plain message in the withdraw layout. The dialog keeps the default cancelable
     * setting, so Back also closes it, and every route out ends in notifier.onFail through the
     * dismiss listener. notifier must not be null, because that listener calls it without a check.
     */
    public static void showEmptyDialog(Context context, String msg, AnswerCallback notifier) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.withdraw_desc_dialog);
        ((TextView) dialog.findViewById(R.id.tv_withdraw_tips)).setText(msg);
        // Closing the message goes on to the next question, with no reward.
        dialog.setOnDismissListener(d -> notifier.onFail());
        // Both buttons only dismiss. Because the callback lives in the dismiss listener, it fires
        // once per dialog whichever control closed it.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Rules dialog that the user can close with Back, OK or the close icon. It is built on the top
     * activity from ActivityStack, which must exist.
     */
    public static void showWheelRulesDialog(final String msg) {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        dialog.setContentView(R.layout.wheel_rules_dialog);

        dialog.setCancelable(true);

        TextView tv = dialog.findViewById(R.id.rules_txt);
        // When msg is null or empty, the rules text already in the layout stays in place.
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Not cancelable, so only the get-balance button closes it. That button also switches to the
     * feed tab before the caller's dismiss listener runs.
     */
    public static void showNewUserDialog(final Context context, DialogInterface.OnDismissListener onDismissListener) {
        // The flag is set before the dialog is built, so it stays true even if building or showing
        // throws.
        LoginManager.newUserDialogShown = true;
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.new_user_dialog);
        dialog.setCancelable(false);
        TextView balanceMoney = dialog.findViewById(R.id.tv_balance_money);
        TextView getBalance = dialog.findViewById(R.id.tv_get_balance);
        // Shows the reward with a leading plus, e.g. a newUserReward of 100 reads "+100".
        balanceMoney.setText("+" + LoginManager.userInfo.newUserReward);
        getBalance.setOnClickListener(v -> {
            dialog.dismiss();
            LoginManager.switchTab("key_feed_flow");
        });
        // The caller's listener replaces any earlier one. It runs after the tab switch, because
        // dismiss is called before switchTab in the button handler.
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    public static void showIncomeDescDialog() {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        dialog.setContentView(R.layout.income_desc_dialog);

        dialog.setCancelable(true);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Entry point after an answer is graded. A result of 1 counts as correct: user data is
     * refreshed, the right-answer sound plays and showRightAnswer follows. Every other value, such
     * as 0 or 2, plays the error sound and opens showWrongAnswer.
     */
    public static void showAnswerResult(Context context, AnswerData answerData, AnswerCallback notifier) {
        if (answerData.getResult() == 1) {
            LoginManager.getInstance().refresh();
            SoundPlayer.getInstance().play(context, R.raw.right);
            showRightAnswer(context, answerData, notifier);
        } else {
            SoundPlayer.getInstance().play(context, R.raw.error);
            showWrongAnswer(context, answerData, notifier);
        }
    }

    /**
     * Outcomes reported by the answer dialogs. onConfirm means move on without watching an ad.
     * onSuccess means a reward video was watched after a right answer. onFail means a video was
     * skipped or failed, or the user chose to move on after a wrong answer. onRetry means a video
     * was watched to retry a wrong answer.
     */
    public interface AnswerCallback {
        void onConfirm();

        void onFail();

        void onSuccess();

        void onRetry();
    }

    /**
     * Full-screen, non-cancelable result dialog for a correct answer. It offers two routes: the
     * main button, which plays a reward video, or in review mode just confirms; and the secondary
     * button, whose action depends on answerData's nextAction. Each route dismisses the dialog
     * first and then reports to the notifier, when one is given.
     */
    public static void showRightAnswer(Context context, AnswerData answerData, final AnswerCallback notifier) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_answer_right_layout);
        // Zero padding on the decor view plus MATCH_PARENT size lets the layout fill the window
        // edge to edge, over a backdrop dimmed to 0.8.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();

        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//加了可以变暗
        lay.dimAmount = 0.8f;//调整灰色背景的黑暗度
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lay);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivRightBg = dialog.findViewById(R.id.iv_right_bg);
        // A linear interpolator keeps the rotation at constant speed. The dismiss listener below
        // clears the animation, so the view stops animating once the dialog closes.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        if (anim != null) {
            ivRightBg.startAnimation(anim);
        } else {
            ivRightBg.setAnimation(anim);
            ivRightBg.startAnimation(anim);//重新开始动画
        }
        TextView tvTips = dialog.findViewById(R.id.tv_tips);

        // The tip line is hidden when the server sends none or the app is in review mode.
        // Otherwise it is rendered as HTML, so inline colour and break tags take effect.
        if (TextUtils.isEmpty(answerData.getDialogText().getTips()) || AppConfig.reviewMode) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setText(Html.fromHtml(answerData.getDialogText().getTips()));
            tvTips.setVisibility(View.VISIBLE);
        }

        TextView tvReward = dialog.findViewById(R.id.tv_reward);
        ImageView rightIcon = dialog.findViewById(R.id.tv_right_icon);
        // Only the exact string "coin" picks the coin look: for example, 30 shows as "+30 元宝" with
        // the gold icon. Any other type, including null, shows the bare "+30" with the red cash
        // icon.
        if ("coin".equals(answerData.getRewardType())) {
            rightIcon.setBackgroundResource(R.drawable.right_btn_coin);
            tvReward.setText("+" + answerData.getRewardAmount() + " 元宝");

            Drawable nav_up = context.getResources().getDrawable(R.drawable.coin_gold_icon);
            // setCompoundDrawables draws using the drawable's own bounds. Without setBounds the
            // icon would have zero size and not appear.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvReward.setCompoundDrawables(nav_up, null, null, null);
        } else {
            rightIcon.setBackgroundResource(R.drawable.right_btn_cash);
            tvReward.setText("+" + answerData.getRewardAmount());
            Drawable nav_up = context.getResources().getDrawable(R.drawable.cash_red_icon);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvReward.setCompoundDrawables(nav_up, null, null, null);
        }
        TextView tvJump = dialog.findViewById(R.id.tv_answer_right_btn);
        TextView tvAdBtn = dialog.findViewById(R.id.tv_get_reward);
        // In review mode the reward figures and ad button become INVISIBLE rather than GONE, so
        // the layout keeps its spacing, and the main button reads "下一首". Otherwise the main button
        // uses the server's text.
        if (AppConfig.reviewMode) {
            dialog.findViewById(R.id.tv_reward).setVisibility(View.INVISIBLE);
            dialog.findViewById(R.id.tv_get_reward).setVisibility(View.INVISIBLE);
            dialog.findViewById(R.id.income).setVisibility(View.INVISIBLE);
            tvJump.setText("下一首");
            dialog.findViewById(R.id.watch_video_icon).setVisibility(View.GONE);

        } else {
            tvJump.setText(answerData.getButtonText());
            tvAdBtn.setBackground(null);
            tvJump.setVisibility(View.VISIBLE);
            tvAdBtn.setTextColor(context.getResources().getColorStateList(R.color.next_font_color));

        }
        // The secondary button's label comes from the server in both modes.
        tvAdBtn.setText(answerData.getDialogText().getNextText());

        dialog.setOnDismissListener(dialog1 -> {
            if (ivRightBg != null) {
                ivRightBg.clearAnimation();
            }
        });
        // Main button. In review mode it only confirms. Otherwise it shows a toast, logs
        // "music_ad" and plays a REWARD video. Completing it calls onSuccess, then reports the
        // reward with the ad task's type and id. Skipping it shows a toast and calls onFail, and
        // an ad error also calls onFail. Close and show events are ignored.
        dialog.findViewById(R.id.layout_answer_right_btn).setOnClickListener((v) -> {
            dialog.dismiss();
            if (AppConfig.reviewMode) {
                if (null != notifier) {
                    notifier.onConfirm();
                }

            } else {
                showToast("看视频得元宝<font color = '#FFDA50'><br>立即提现</font>");
                Analytics.onEvent("music_ad");
                AdBannerLoader.playRewardVideo(new AdBannerLoader.AdRewardListener() {
                    @Override
                    public void onReward(boolean rewarded) {
                        // onSuccess runs before the server report is sent, so the next question
                        // can start without waiting for the report.
                        if (rewarded) {
                            if (null != notifier) {
                                notifier.onSuccess();
                            }
                            //激励视频接口
                            LoginManager.getInstance().reportVideoReward(answerData.getAdTask().getType(), answerData.getAdTask().getId(), null);
                        } else {
                            // The application context is used because the dialog, and possibly its
                            // activity, may be gone by the time the video ends.
                            Toast.makeText(QubaApplication.getContext(), "跳过视频,获取翻倍奖励失败", Toast.LENGTH_LONG).show();
                            if (null != notifier) {
                                notifier.onFail();
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (null != notifier) {
                            notifier.onFail();
                        }
                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onAdShow() {

                    }
                }, AdBannerLoader.REWARD, false);
            }

        });
        // Secondary button, driven by nextAction. A value of 1 plays a forced video through
        // showForceVideoEntry, and the notifier hears back from that flow. A value of 2 requests
        // an interstitial and then confirms at once. Any other value just confirms.
        tvAdBtn.setOnClickListener((v) -> {
            dialog.dismiss();
            if (answerData.getNextAction() == 1) {
                showForceVideoEntry(answerData, notifier);
            } else {
                // The interstitial is started without waiting for it, so onConfirm follows
                // straight after, while the ad may still be showing.
                if (answerData.getNextAction() == 2) {//老接口，插屏

                    AdBannerLoader.showInsertAd(26100, null);
                }
                if (null != notifier) {
                    notifier.onConfirm();
                }

            }
        });
        // Logged each time this dialog is built, just before it is shown.
        Analytics.onEvent("submit_song");
        dialog.show();
    }

    /**
     * Thin forwarder, so callers have one name for starting the forced-video flow.
     */
    public static void showForceVideoEntry(AnswerData answerData, AnswerCallback notifier) {
        showForceVideoReward(answerData, notifier);
    }

    /**
     * Plays a REWARD_FORCE video, passing true where showRightAnswer's path passes false. A
     * completed video calls onSuccess and reports the reward. A skipped video only shows a toast;
     * the notifier is not called then, so the caller hears back only on success or on an ad error.
     */
    public static void showForceVideoReward(AnswerData answerData, AnswerCallback notifier) {
        showToast("看视频得元宝<font color = '#FFDA50'><br>立即提现</font>");
        Analytics.onEvent("music_ad_force");
        AdBannerLoader.playRewardVideo(new AdBannerLoader.AdRewardListener() {
            @Override
            public void onReward(boolean rewarded) {
                if (rewarded) {
                    if (null != notifier) {
                        notifier.onSuccess();
                    }
                    //激励视频接口
                    LoginManager.getInstance().reportVideoReward(answerData.getAdTask().getType(), answerData.getAdTask().getId(), null);
                } else {
                    Toast.makeText(QubaApplication.getContext(), "跳过视频,获取翻倍奖励失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(String msg) {
                if (null != notifier) {
                    notifier.onFail();
                }
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShow() {

            }
        }, AdBannerLoader.REWARD_FORCE, true);
    }


    /**
     * Static rules dialog that can be closed with Back, OK or the close icon.
     */
    public static void showAnswerRuleDialog() {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        dialog.setContentView(R.layout.anwser_rule_dialog);

        dialog.setCancelable(true);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Builds, but does not show, a reward dialog with a countdown; the caller must call show().
     * Once the countdown reaches zero the quit icon appears. With autoAction 1 the dialog also
     * closes itself and starts playRewardAd. The get-balance button starts playRewardAd with the
     * same arguments at any time. Dismissal cancels the timer and stops ViewShowHelper.
     */
    public static Dialog showCountdownRewardDialog(int autoAction, String desc, String adTitle, final int currAnswerNum, String btnDesc, String keyView, Callback listener, DialogInterface.OnDismissListener onDismissListener, boolean actionSuccess, int closeAction, int openType) {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        View view = View.inflate(ActivityStack.getInstance().getActivity(), R.layout.ad_reward_dialog_3, null);
        // Leaves every accessibility node description empty and reports every accessibility action
        // as handled without doing anything, so accessibility services cannot read or press the
        // dialog's content.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                return true;
            }
        });
        dialog.setContentView(view);
        // Not cancelable: Back does nothing, and the dialog closes only through the buttons or the
        // auto action.
        dialog.setCancelable(false);
        TextView tvAdTitle = dialog.findViewById(R.id.tv_reward_title);
        TextView balanceMoney = dialog.findViewById(R.id.tv_reward_num);
        TextView getBalance = dialog.findViewById(R.id.tv_get_balance_btn);
        TextView tipsBottom = dialog.findViewById(R.id.tv_next_reward_info);
        ImageView tvQuit = dialog.findViewById(R.id.tv_quite);
        TextView countdown = dialog.findViewById(R.id.tv_time);
        // The amount argument is shown with a plus sign, e.g. 50 becomes "+50".
        balanceMoney.setText("+" + currAnswerNum);
        tvAdTitle.setText(adTitle);
        tipsBottom.setText(Html.fromHtml(desc));
        // desc is parsed as HTML for display, and the tip row is hidden when desc is null or
        // empty.
        tipsBottom.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        getBalance.setText(btnDesc);
        View ll_get_balance_container = dialog.findViewById(R.id.ll_get_balance_btn);
        // The button container gets the ViewShowHelper effect only on the success path. Its stop
        // call sits in the dismiss listener.
        if (actionSuccess) {
            ViewShowHelper.start(ll_get_balance_container);
        }

        countdown.setVisibility(View.VISIBLE);
        tvQuit.setVisibility(View.GONE);
        // Counter starts at len + 1 = 4. The first tick writes "4秒" over the preset "3秒", and
        // later ticks show 3, 2, 1 and 0. At 0 the quit icon replaces the countdown. The counter
        // then drops to -1, and every later tick returns at the guard.
        final int len = 3;
        countdown.setText(String.format("%d秒", len));
        final TimerUtils.Counter counter = new TimerUtils.Counter(len + 1);
        // With Integer.MAX_VALUE milliseconds (about 24.8 days) the timer practically never
        // finishes by itself. The dismiss listener's cancel is what ends it, so empty onFinish is
        // never relied on.
        final CountDownTimer downTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    Logger2.debug("reward_info", "onTick=" + counter.value);
                    // After zero has been handled, the counter is negative and remains so, which
                    // keeps the auto action from firing twice.
                    if (counter.value < 0) {
                        return;
                    }

                    countdown.setText(String.format("%d秒", counter.value));
                    if (counter.value == 0) {
                        countdown.setVisibility(View.GONE);
                        tvQuit.setVisibility(View.VISIBLE);
                        // Auto mode. At zero the dialog dismisses itself, which also cancels this
                        // timer through the dismiss listener. A toast warns that the video cannot
                        // be left midway, and then the same ad path as the button runs.
                        if (autoAction == 1) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            String content = "休息下看个视频赚点元宝吧，中途不能退出哦";

                            ToastUtil.show(QubaApplication.getContext(), content);

                            playRewardAd(actionSuccess, keyView, listener, openType);
                        }
                    }
                    counter.value--;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }
        };
        downTimer.start();

        // This is the dialog's only dismiss listener. The caller's listener is passed in, not set
        // afterwards, because a later setOnDismissListener would replace this one and leave the
        // timer running.
        dialog.setOnDismissListener((DialogInterface dialog1) -> {
            Logger2.debug("reward_info", "onDismiss");
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog1);
            }
            if (downTimer != null) {
                downTimer.cancel();
            }
            ViewShowHelper.stop();
        });
        getBalance.setOnTouchListener(new PressAlphaTouchListener());
        // Manual claim. It dismisses first, which cancels the countdown, so the auto action cannot
        // also fire.
        getBalance.setOnClickListener(v -> {
            dialog.dismiss();
            playRewardAd(actionSuccess, keyView, listener, openType);
        });
        tvQuit.setOnTouchListener(new PressAlphaTouchListener());
        tvQuit.setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Rating prompt that stays open until the user taps go-to-score or close. When the user has
     * already scored, the method returns without showing anything, and onDismissListener is never
     * called in that case.
     */
    public static void showScoreMarketDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
        if (ScoreHelper.hasScored()) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_score_market);
        dialog.setCancelable(false);
        ImageView closeImg = dialog.findViewById(R.id.img_close);
        TextView tvGoToScore = dialog.findViewById(R.id.tv_go_to_score);
        // markScored runs before openMarket, so the prompt is not offered again even if opening
        // the store fails.
        tvGoToScore.setOnClickListener(v -> {
            Analytics.onEvent("click_goto_score");
            ScoreHelper.markScored();
            ScoreHelper.openMarket();
            dialog.dismiss();
        });
        closeImg.setOnClickListener(v -> {
            dialog.dismiss();
        });

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
    }

    /**
     * Custom centred toast with cash and coin rows. A row whose value is 0 or less is hidden: cash
     * 0 and coin 50 shows only the coin row, "+50". Nothing is shown when there is no live top
     * activity. Any exception is swallowed, so a failed toast never reaches the caller.
     */
    public static void showVideoRewardToast(int cashReward, int coinReward) {
        try {
            if (ActivityStack.getInstance().getActivity() == null
                    || ActivityStack.getInstance().getActivity().isDestroyed()
                    || ActivityStack.getInstance().getActivity().isFinishing()) {
                return;
            }
            // The Toast uses the application context, while its view is inflated from the
            // activity, so the layout takes the activity's theme.
            Toast toast = new Toast(QubaApplication.getContext());
            View view = LayoutInflater.from(ActivityStack.getInstance().getActivity()).inflate(R.layout.video_reward_toast, null);
            TextView tvCashRewardNum = view.findViewById(R.id.tv_cash_reward_num);
            TextView tvCoinRewardNum = view.findViewById(R.id.tv_coin_reward_num);
            if (cashReward <= 0) {
                view.findViewById(R.id.cash_num).setVisibility(View.GONE);
            }
            if (coinReward <= 0) {
                view.findViewById(R.id.coin_num).setVisibility(View.GONE);
            }
            tvCoinRewardNum.setText("+" + coinReward);
            tvCashRewardNum.setText("+" + cashReward);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }


    /**
     * Shared ad launcher. With actionSuccess and openType 1 it opens DrawAdActivity with fixed ad
     * code 23100. With actionSuccess and any other openType it logs keyView and plays a task video
     * whose id is looked up from keyView, passing listener on. Without actionSuccess no ad plays
     * and the user is sent to the home feed.
     */
    public static void playRewardAd(boolean actionSuccess, String keyView, Callback listener, int openType) {
        if (actionSuccess) {

            if (openType == 1) {
                DrawAdActivity.start(23100, "看完视频", "最高翻50倍", "恭喜您获得海量元宝", 2);
            } else {
                Analytics.onEvent(keyView);

                AdBannerLoader.playTaskVideo(AdBannerLoader.getTaskId(keyView), keyView, listener);
            }
        } else {
            // When the home activity is already on top, a tab switch is enough. Otherwise home is
            // started with from=invite_btn, and the current activity is finished so Back does not
            // return to it.
            if (ActivityStack.getInstance().getActivity() instanceof QubaHomeActivity) {
                LoginManager.switchTab("key_feed_flow");
            } else {
                Intent intent = new Intent(ActivityStack.getInstance().getActivity(), QubaHomeActivity.class);
                intent.putExtra("from", "invite_btn");
                ActivityStack.getInstance().getActivity().startActivity(intent);
                ActivityStack.getInstance().getActivity().finish();
            }
        }
    }

    /**
     * Full-screen, non-cancelable dialog for a wrong answer. "Next" reports onFail. The watch-ad
     * button plays a REWARD video: completing it gives onRetry, while skipping it (with a toast)
     * or an ad error gives onFail. The background rotation is cleared on dismiss, as in
     * showRightAnswer.
     */
    public static void showWrongAnswer(Context context, AnswerData answerData, final AnswerCallback notifier) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_anwser_error_layout);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//加了可以变暗
        lay.dimAmount = 0.8f;//调整灰色背景的黑暗度
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lay);

        ImageView ivErrorBg = dialog.findViewById(R.id.iv_error_bg);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        if (anim != null) {
            ivErrorBg.startAnimation(anim);
        } else {
            ivErrorBg.setAnimation(anim);
            ivErrorBg.startAnimation(anim);//重新开始动画
        }


        TextView next_reward_num = dialog.findViewById(R.id.next_reward_num);
        TextView tvNext = dialog.findViewById(R.id.tv_next_music);
        TextView ibWatchAd = dialog.findViewById(R.id.ib_watch_ad);
        // The server's tips and ad-button text are set as plain text, not HTML, unlike the tips in
        // showRightAnswer.
        next_reward_num.setText(answerData.getDialogText().getTips());
        ibWatchAd.setText(answerData.getDialogText().getAdText());
        // The next button falls back to "下一首" when the server sends no text.
        if (!TextUtils.isEmpty(answerData.getDialogText().getNextText())) {
            tvNext.setText(answerData.getDialogText().getNextText());

        } else {
            tvNext.setText("下一首");

        }
        dialog.setOnDismissListener(dialog1 -> {

            if (ivErrorBg != null) {
                ivErrorBg.clearAnimation();
            }
        });
        //下一首
        tvNext.setOnClickListener((v) -> {
            // Dismiss comes before onFail, so the next question can show its own dialog without
            // this one on top.
            dialog.dismiss();
            if (null != notifier) {
                notifier.onFail();
            }
        });
        //复活按钮
        ibWatchAd.setOnClickListener((v) -> {
            // Retry path. onRetry only follows a fully watched video.
            dialog.dismiss();
            Analytics.onEvent("music_ad");
            AdBannerLoader.playRewardVideo(new AdBannerLoader.AdRewardListener() {
                @Override
                public void onReward(boolean rewarded) {
                    Logger2.debug("quba", "showAnswerErrorDialog onReward");
                    if (rewarded) {
                        if (null != notifier) {
                            notifier.onRetry();
                        }

                    } else {
                        Toast.makeText(QubaApplication.getContext(), "视频未看完,复活失败", Toast.LENGTH_LONG).show();
                        if (null != notifier) {
                            notifier.onFail();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (null != notifier) {
                        notifier.onFail();
                    }
                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdShow() {

                }
            }, AdBannerLoader.REWARD, false);
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The ad image is INVISIBLE rather than GONE, so it keeps its space in the layout.
        dialog.findViewById(R.id.ad_img).setVisibility(View.INVISIBLE);
        dialog.show();
    }

    /**
     * Receives the tapped view, so one callback can tell buttons apart by view id, as
     * showProtectedDialog needs.
     */
    public interface ClickCallback {
        void onClick(View v);
    }

    /**
     * Withdrawal notice with an HTML message. Its OK button is relabelled "去获取提现机会" and calls
     * notifier after dismissing. The close icon dismisses without a callback.
     */
    public static void showWithdrawDescDialog(String msg, final ClickCallback notifier) {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        dialog.setContentView(R.layout.withdraw_desc_dialog);

        dialog.setCancelable(true);

        TextView tv = dialog.findViewById(R.id.tv_withdraw_tips);
        // The message is parsed as HTML, so inline colour and break tags render.
        tv.setText(Html.fromHtml(msg));

        TextView btn = dialog.findViewById(R.id.btn_ok);
        btn.setText("去获取提现机会");
        // A null notifier is allowed; the button then only closes the dialog.
        btn.setOnClickListener((View v) -> {

            dialog.dismiss();
            if (null != notifier) {
                notifier.onClick(v);
            }

        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        return;
    }


    /**
     * Builds, but does not show, the data-protection consent dialog. OK, reject and the agreement
     * link all pass their view to the same clickCallback and never dismiss the dialog themselves.
     * The callback must tell them apart by view id and close the dialog. Back can still cancel it,
     * but a touch outside cannot.
     */
    public static Dialog showProtectedDialog(Context context, ClickCallback clickCallback) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.protected_layout_dialog);
        TextView dialog_ok = dialog.findViewById(R.id.dialog_ok);
        TextView dialog_reject = dialog.findViewById(R.id.dialog_reject);
        // OK and reject have identical handlers, so only the view's id separates accept from
        // reject.
        dialog_ok.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onClick(v);
            }
        });
        dialog_reject.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onClick(v);
            }
        });
        TextView dialog_description9 = dialog.findViewById(R.id.dialog_description9);
        // The sentence is built from five string resources in the order desc9, agreement link,
        // "and", user link, desc10; only the two link pieces carry spans.
        SpannableString info_protected_desc9 = new SpannableString(context.getResources().getString(R.string.info_protected_desc9));
        SpannableString and = new SpannableString(context.getResources().getString(R.string.and_1));
        SpannableString info_protected_agreement_1 = new SpannableString(context.getResources().getString(R.string.info_protected_agreement_1));
        SpannableString info_protected_desc10 = new SpannableString(context.getResources().getString(R.string.info_protected_desc10));
        // The agreement link goes to clickCallback with the description TextView as the view, not
        // to a web page. This is a third id the callback must handle.
        info_protected_agreement_1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger2.debug("quba", "close openPop");
                if (clickCallback != null) {
                    clickCallback.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_protocol));
                ds.setUnderlineText(false);//去除超链接的下划线
            }
        }, 0, info_protected_agreement_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString info_protected_user_1 = new SpannableString(context.getResources().getString(R.string.info_protected_user_1));
        // The user-agreement link opens its page directly and never reaches clickCallback.
        info_protected_user_1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger2.debug("quba", "close openPop");
                X5WebviewActivity.start(context, WebUrls.USER_AGREEMENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_protocol));
                ds.setUnderlineText(false);//去除超链接的下划线
            }
        }, 0, info_protected_user_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Appending adds to whatever text the layout already holds in that view.
        // LinkMovementMethod is what makes the spans respond to taps.
        dialog_description9.append(info_protected_desc9);
        dialog_description9.append(info_protected_agreement_1);
        dialog_description9.append(and);
        dialog_description9.append(info_protected_user_1);
        dialog_description9.append(info_protected_desc10);
        dialog_description9.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Not cancelable; one of its three controls must be tapped. Only the red-open control starts
     * WeChat authorisation, and it does so before dismissing. Close and skip-login only dismiss.
     * The dialog is shown and also returned.
     */
    public static Dialog showLoginGuideDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.user_login_guid);
        dialog.setCancelable(false);
        View iv_red_open = dialog.findViewById(R.id.tv_red_open);
        TextView tv_un_login = dialog.findViewById(R.id.tv_un_login);
        View iv_close = dialog.findViewById(R.id.iv_close);

        iv_red_open.setOnClickListener(v -> {
            AppWXLoginActivity.startWxAuth(context);
            dialog.dismiss();
        });

        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        tv_un_login.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same as showRedOpenDialogWithAd with no fallback. Callers must not pass source 3 here, since
     * that path calls the fallback's onFallback.
     */
    public static Dialog showRedOpenDialog(String title, int amount, String rule, int taskId, boolean openAd, boolean btnClickable, int source, int openType) {
        return showRedOpenDialogWithAd(title, amount, rule, taskId, openAd, btnClickable, source, openType, null);
    }

    /**
     * Builds, but does not show, a red-packet dialog. A positive amount shows the coin row; 0 or
     * less shows the box image. With btnClickable false there is no countdown and the button reads
     * "立即领取". With btnClickable true a three-step countdown, as in showCountdownRewardDialog but
     * with no auto action, reveals the quit icon.
     */
    public static Dialog showRedOpenDialogWithAd(String title, int amount, String rule, int taskId, boolean openAd, boolean btnClickable, int source, int openType, final AdBannerLoader.AdFallback userData) {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        View view = View.inflate(ActivityStack.getInstance().getActivity(), R.layout.red_open_with_ad_dialog, null);
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                return true;
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView tvAdTitle = dialog.findViewById(R.id.tv_reward_title);
        TextView balanceMoney = dialog.findViewById(R.id.tv_reward_num);
        TextView getBalance = dialog.findViewById(R.id.tv_get_balance_btn);
        LinearLayout ll_get_balance_container = dialog.findViewById(R.id.get_balance_container);
        RelativeLayout rlCoinReward = dialog.findViewById(R.id.rl_coin_reward);
        ImageView ivBoxReward = dialog.findViewById(R.id.iv_box_reward);
        ImageView tvQuit = dialog.findViewById(R.id.tv_quite);
        TextView countdown = dialog.findViewById(R.id.tv_time);
        ImageView watchVideoIcon = dialog.findViewById(R.id.watch_video_icon);
        TextView tvImmediatelyOpen = dialog.findViewById(R.id.tv_immediately_open);
        balanceMoney.setText("+" + amount);
        tvAdTitle.setText(title);
        getBalance.setText(rule);
        // The two visibility checks are opposites, so exactly one of the box image and the coin
        // row is shown.
        ivBoxReward.setVisibility(amount > 0 ? View.GONE : View.VISIBLE);
        rlCoinReward.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
        // The open-now control only closes the dialog; it starts no ad and no navigation.
        tvImmediatelyOpen.setOnClickListener(v -> {
                    dialog.dismiss();
                }
        );
        // Without a clickable button no timer or dismiss listener is created, so there is nothing
        // to cancel later.
        if (!btnClickable) {
            watchVideoIcon.setVisibility(View.GONE);
            tvQuit.setVisibility(View.GONE);
            countdown.setVisibility(View.GONE);
            getBalance.setText("立即领取");
        } else {
            // ViewShowHelper is started only in this branch, matching the stop call in this
            // branch's dismiss listener.
            ViewShowHelper.start(ll_get_balance_container);

            countdown.setVisibility(View.VISIBLE);
            tvQuit.setVisibility(View.GONE);
            final int len = 3;
            countdown.setText(String.format("%d秒", len));
            // Counter trace: 4, 3, 2, 1 and 0 are displayed, and at 0 the countdown gives way to
            // the quit icon. Later ticks hit the negative guard. The timer runs until dismissal
            // cancels it.
            final TimerUtils.Counter counter = new TimerUtils.Counter(len + 1);
            Analytics.onEvent("openRedpacket");
            final CountDownTimer downTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        Logger2.debug("reward_info", "onTick=" + counter.value);
                        if (counter.value < 0) {
                            return;
                        }

                        countdown.setText(String.format("%d秒", counter.value));
                        if (counter.value == 0) {
                            countdown.setVisibility(View.GONE);
                            tvQuit.setVisibility(View.VISIBLE);

                        }
                        counter.value--;
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            downTimer.start();

            // Set only in the clickable branch. The caller may attach its own dismiss listener to
            // the returned dialog, but doing so here would replace this one and leave the timer
            // running.
            dialog.setOnDismissListener((DialogInterface dialog1) -> {
                Logger2.debug("reward_info", "onDismiss");
                if (downTimer != null) {
                    downTimer.cancel();
                }
                ViewShowHelper.stop();
            });
            tvQuit.setOnTouchListener(new PressAlphaTouchListener());
            tvQuit.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }


        // Claim button. In review mode, or when the button is not clickable, source 3 hands over
        // to the fallback and anything else goes to the home feed. Otherwise openType 1 opens
        // DrawAdActivity for taskId, source 3 plays the lucky-wheel task video with the fallback,
        // and any other source plays the red-packet task video.
        ll_get_balance_container.setOnClickListener(v -> {

                    dialog.dismiss();
                    if (!btnClickable || AppConfig.reviewMode) {
                        // Source 3 requires a non-null fallback, because onFallback is called
                        // without a null check.
                        if (source == 3) {
                            userData.onFallback();
                            return;
                        }
                        if (ActivityStack.getInstance().getActivity() instanceof QubaHomeActivity) {
                            LoginManager.switchTab("key_feed_flow");
                        } else {
                            Intent intent = new Intent(ActivityStack.getInstance().getActivity(), QubaHomeActivity.class);
                            intent.putExtra("from", "invite_btn");
                            ActivityStack.getInstance().getActivity().startActivity(intent);
                            ActivityStack.getInstance().getActivity().finish();
                        }
                        return;
                    }
                    // openType 1 passes 1 as the last DrawAdActivity argument, where playRewardAd
                    // passes 2; taskId here replaces that method's fixed 23100.
                    if (1 == openType) {
                        DrawAdActivity.start(taskId, "看完视频", "最高翻50倍", "恭喜您获得海量元宝", 1);
                        return;
                    }
                    if (source == 3) {
                        AdBannerLoader.playTaskVideoWithFallback(taskId, "lucky_wheel_ad_video", null, userData);
                    } else {
                        AdBannerLoader.playTaskVideo(taskId, "redpacket_ad_video", null);
                    }
                }
        );
        return dialog;
    }


    /**
     * Builds, but does not show, an exit-confirmation dialog. Mode 0 and mode 1 format different
     * string resources with amount turned into a string. Any other mode keeps the layout's text.
     * The "showDrawExitDialog" event is logged when the dialog is built, even if it is never
     * shown.
     */
    public static Dialog showDrawExitDialog(int amount, int mode) {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        dialog.setContentView(R.layout.draw_exit_dialog);
        dialog.setCancelable(false);
        TextView withdrawTxt = dialog.findViewById(R.id.tv_reward_info);
        if (mode == 0) {
            String msg = QubaApplication.getContext().getResources().getString(R.string.draw_ad_dialog_tips, "" + amount);
            withdrawTxt.setText(msg);
        } else if (mode == 1) {
            String msg = QubaApplication.getContext().getResources().getString(R.string.draw_ad_dialog_tips_draw_ad, "" + amount);
            withdrawTxt.setText(msg);
        }

        TextView btn_ok = dialog.findViewById(R.id.tv_get_balance_btn);
        TextView tv_cancel_btn = dialog.findViewById(R.id.tv_cancel_btn);
        Analytics.onEvent("showDrawExitDialog");
        // The OK button keeps the user on the current screen by only dismissing.
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The cancel button closes the dialog and finishes the top activity, which leaves the
        // current screen.
        tv_cancel_btn.setOnClickListener(v -> {
            dialog.dismiss();
            Analytics.onEvent("drawExitDialog");
            ActivityStack.getInstance().getActivity().finish();
        });
        return dialog;

    }

    /**
     * Task-guide prompt that shares the rating dialog's gate: once the user has scored it returns
     * early, without calling onDismissListener.
     */
    public static void showGuideTaskDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
        if (ScoreHelper.hasScored()) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_guide_task);
        dialog.setCancelable(false);
        ImageView closeImg = dialog.findViewById(R.id.img_close);
        TextView tvGoToTask = dialog.findViewById(R.id.tv_go_to_task);
        // Switches the home tab, restarts the home activity over the current one, finishes the
        // current activity and only then dismisses the dialog.
        tvGoToTask.setOnClickListener(v -> {
            LoginManager.switchTab("key_red_packet");
            Intent intent = new Intent(ActivityStack.getInstance().getActivity(), QubaHomeActivity.class);
            ActivityStack.getInstance().getActivity().startActivity(intent);
            ActivityStack.getInstance().getActivity().finish();
            dialog.dismiss();
        });
        closeImg.setOnClickListener(v -> {
            dialog.dismiss();
        });

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
    }

    /**
     * Centred custom toast whose text is parsed as HTML, so callers can pass font colour and br
     * tags, as the reward-video callers do. Nothing shows without a live top activity, and
     * exceptions are swallowed.
     */
    public static void showToast(String content) {
        try {
            if (ActivityStack.getInstance().getActivity() == null
                    || ActivityStack.getInstance().getActivity().isDestroyed()
                    || ActivityStack.getInstance().getActivity().isFinishing()) {
                return;
            }
            Toast toast = new Toast(QubaApplication.getContext());
            View view = LayoutInflater.from(ActivityStack.getInstance().getActivity()).inflate(R.layout.toast_custom, null);
            TextView tv = view.findViewById(R.id.tv_desc);
            tv.setText(Html.fromHtml(content));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * Full-screen, non-cancelable success dialog that plays a sound as soon as it is called. For
     * example, a reward of 0.5 reads "0.5元". Its button either asks for a store rating or switches
     * to the feed, depending on the rule below. The close control only dismisses. The dialog is
     * shown and also returned.
     */
    public static Dialog showWithdrawSuccessDialog(Context context, double reward, String type) {
        SoundPlayer.getInstance().play(context, R.raw.open_round);

        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_withdraw_success);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvAmount = dialog.findViewById(R.id.tv_reward);
        TextView tvDesc = dialog.findViewById(R.id.tv_desc);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        ImageView redIcon = dialog.findViewById(R.id.red_icon);
        tvAmount.setText(reward + "元");
        // type must not be null here. Only "coinWithdraw" picks the coin icon and text; every
        // other value uses the cash icon.
        if (type.equals("coinWithdraw")) {
            redIcon.setBackgroundResource(R.drawable.coin_gold_icon);
            tvDesc.setText("看广告得元宝，无门槛提现哦~");
        } else {
            redIcon.setBackgroundResource(R.drawable.cash_red_icon);
            tvDesc.setText("完成更多打卡,继续提现哦~");
        }
        TextView tvBtn = dialog.findViewById(R.id.tv_btn);
        // The exact comparison works because 0.5 is exact in binary, so only that amount asks for
        // a rating, and only for users who have not rated yet. The click handler repeats the same
        // test, so label and action always agree.
        if (reward == 0.5 && !ScoreHelper.hasScored()) {
            tvBtn.setText("去好评");
        } else {
            tvBtn.setText("继续赚钱");
        }
        BalanceAnimator.apply(tvAmount);
        BalanceAnimator.apply(tvBtn);
        BalanceAnimator.apply(tvTitle);
        // A rating tap marks the user as scored before opening the store, so the prompt will not
        // be offered again.
        dialog.findViewById(R.id.tv_btn).setOnClickListener(v -> {
            if (reward == 0.5 && !ScoreHelper.hasScored()) {
                ScoreHelper.markScored();
                ScoreHelper.openMarket();
            } else {
                LoginManager.switchTab("key_feed_flow");
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_close).setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Full-screen, non-cancelable reward dialog showing cash and coin amounts, with HTML button
     * and footer text. The get-reward button either plays a forced task video and claims an extra
     * reward from the server, or posts the normal cash locally. The watch-all button always takes
     * the video path. The dialog is shown and returned.
     */
    public static Dialog showRewardCommonDialog(RewardData rewardData, int taskId, boolean openAd, boolean isNativeTemplateAD) {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_reward_common);
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();

        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//加了可以变暗
        lay.dimAmount = 0.8f;//调整灰色背景的黑暗度
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lay);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvCashRewardNum = dialog.findViewById(R.id.tv_cash_reward_num);
        TextView tvCoinRewardNum = dialog.findViewById(R.id.tv_coin_reward_num);
        LinearLayout llAllBtn = dialog.findViewById(R.id.layout_all_btn);
        TextView tvGetReward = dialog.findViewById(R.id.tv_get_reward);
        TextView tvgGetRewardDesc = dialog.findViewById(R.id.tv_get_reward_desc);
        // Values are shown with a plus sign, e.g. 20 cash and 300 coin read "+20" and "+300".
        tvCashRewardNum.setText("+" + rewardData.getCash());
        tvCoinRewardNum.setText("+" + rewardData.getCoin());
        tvGetReward.setText(Html.fromHtml(rewardData.btnText));
        tvgGetRewardDesc.setText(Html.fromHtml(rewardData.getBottomTip()));
        BalanceAnimator.apply(tvTitle);
        BalanceAnimator.apply(tvCashRewardNum);
        BalanceAnimator.apply(tvCoinRewardNum);
        BalanceAnimator.apply(dialog.findViewById(R.id.tv_all_btn));
        // Get-reward button. The dialog is dismissed first in both branches.
        tvGetReward.setOnClickListener(v -> {

                    dialog.dismiss();
                    // openType 2 sends playRewardAd down its task-video branch, not
                    // DrawAdActivity, and the callback runs when that video reports back.
                    if (openAd) {
                        playRewardAd(true, "ks_video_home_force", new Callback() {
                            @Override
                            public void call(Object o) {
                                Logger2.debug("UAD", "gotoWatchVideo call");
                                // The extra reward is claimed from the server only after the video
                                // callback. A failed call shows a retry toast and posts nothing.
                                ApiClient.getInstance().getService().redPacketExtra(taskId).enqueue(new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String response) {
                                        Logger2.debug("UAD", "redPacketExtra :" + response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // optInt gives 0 for a missing field. A missing "data"
                                            // object makes the next call throw; the catch swallows
                                            // it, and then nothing is posted or refreshed.
                                            int rewardCash = jsonObject.optJSONObject("data").optInt("rewardCash");
                                            int rewardCoin = jsonObject.optJSONObject("data").optInt("rewardCoin");

                                            // Other screens learn of the reward through this
                                            // event, and refresh then reloads the user's balances.
                                            EventBus.getDefault().post(new RewardMessage(1, rewardCash, rewardCoin));
                                            LoginManager.getInstance().refresh();
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        showToast("奖励领取失败，请稍后再试");
                                    }
                                });
                            }
                        }, 2);

                    } else {

                        // No event is posted for a normal cash of 0 or less.
                        if (rewardData.getNormalCash() > 0) {
                            EventBus.getDefault().post(new RewardMessage(1, rewardData.getNormalCash(), 0));
                        }
                        // The interstitial with fixed ad code 26100 is shown only for the
                        // native-template case, without waiting on it.
                        if (isNativeTemplateAD) {
                            AdBannerLoader.showInsertAd(26100, null);
                        }
                    }


                }
        );
        // Same flow as the openAd branch above, under a different analytics key.
        llAllBtn.setOnClickListener((View v) -> {
            dialog.dismiss();
            playRewardAd(true, "ks_video_home", new Callback() {
                @Override
                public void call(Object o) {
                    Logger2.debug("UAD", "gotoWatchVideo call");
                    ApiClient.getInstance().getService().redPacketExtra(taskId).enqueue(new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            Logger2.debug("UAD", "redPacketExtra :" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int rewardCash = jsonObject.optJSONObject("data").optInt("rewardCash");
                                int rewardCoin = jsonObject.optJSONObject("data").optInt("rewardCoin");

                                EventBus.getDefault().post(new RewardMessage(1, rewardCash, rewardCoin));
                                LoginManager.getInstance().refresh();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showToast("奖励领取失败，请稍后再试");
                        }
                    });
                }
            }, 2);
        });
        dialog.show();
        return dialog;
    }

    /**
     * Full-screen, non-cancelable WeChat login dialog. A checkbox image mirrors the agreed flag,
     * and the two link areas open the user agreement and the privacy policy. The login button
     * sends the WeChat auth request at once when agreed is set. Otherwise it first shows
     * showPrivacyDialog and sends the request only after the user taps OK there.
     */
    public static void showWxLoginDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.wx_login_dialog);
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();

        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//加了可以变暗
        lay.dimAmount = 0.8f;//调整灰色背景的黑暗度
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lay);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivCloseLogin = dialog.findViewById(R.id.iv_close_login);
        ImageView ivbtnLogin = dialog.findViewById(R.id.iv_btn_login);
        ImageView checkBox = dialog.findViewById(R.id.check_box);
        // The checkbox starts from the flag's current value, so a choice made earlier in the
        // process is shown again.
        if (agreed) {
            checkBox.setImageResource(R.drawable.img_wxdl_03);
        } else {
            checkBox.setImageResource(R.drawable.img_wxdl_02);
        }

        // Each tap flips the flag, then redraws from the stored value so the image cannot drift
        // from the flag.
        checkBox.setOnClickListener((View view) -> {
            setAgreed(!getAgreed());
            if (getAgreed()) {
                checkBox.setImageResource(R.drawable.img_wxdl_03);
            } else {
                checkBox.setImageResource(R.drawable.img_wxdl_02);
            }
        });

        ivCloseLogin.setOnClickListener((View view) -> {
            dialog.dismiss();
        });

        ivbtnLogin.setOnClickListener((View view) -> {
            if (!getAgreed()) {
                // 弹窗隐私协议
                showPrivacyDialog(context, () -> {
                    // Agreeing in the privacy dialog does not set agreed. The next login tap asks
                    // again unless the checkbox was ticked.
                    dialog.dismiss();
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo is the WeChat OpenSDK scope for reading the user's profile.
                    req.scope = "snsapi_userinfo";
                    // WeChat returns state unchanged in the auth response. The timestamp gives
                    // each request a different value.
                    req.state = "state" + System.currentTimeMillis();

                    IWXAPI mWXapi = WxApiHolder.getInstance(context).getApi();
                    // sendReq returns false when the request could not be handed to WeChat, for
                    // example when WeChat is not installed, and the toast reports that.
                    boolean send = mWXapi.sendReq(req);
                    if (!send) {
                        Toast.makeText(QubaApplication.getContext(), "打开微信失败，请检查微信是否安装！", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Agreed path. The same request is built as in the privacy-dialog path, but
                // without the extra confirmation.
                dialog.dismiss();
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "state" + System.currentTimeMillis();
                IWXAPI mWXapi = WxApiHolder.getInstance(context).getApi();
                boolean send = mWXapi.sendReq(req);
                if (!send) {
                    Toast.makeText(context, "打开微信失败，请检查微信是否安装！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // These links open the pages without closing the login dialog, so the user returns to it
        // afterwards.
        dialog.findViewById(R.id.user_agreement).setOnClickListener((View view) -> {
            X5WebviewActivity.start(context, WebUrls.USER_AGREEMENT);
        });
        dialog.findViewById(R.id.user_rule).setOnClickListener((View view) -> {
            X5WebviewActivity.start(context, WebUrls.PRIVACY_POLICY);
        });

        dialog.show();
    }

    /**
     * Non-cancelable reward dialog on the top activity. The amount is formatted by adType. The
     * button calls mListener and then dismisses, while the quit icon only dismisses. With openAd
     * an insert ad is loaded into the dialog's ad panel. The quit icon is visible and the
     * countdown hidden from the start.
     */
    public static void showEggRewardDialog(boolean openAd, String title, int balance, int adType, String content, int topIcon, View.OnClickListener mListener) {
        Activity activity = ActivityStack.getInstance().getActivity();
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(View.inflate(activity, R.layout.egg_reward_dialog, null));
        dialog.setCancelable(false);
        TextView tvAdTitle = dialog.findViewById(R.id.tv_reward_title);
        TextView tvRewardNum = dialog.findViewById(R.id.tv_reward_num);
        TextView tvRewardNumUnit = dialog.findViewById(R.id.tv_reward_num_unit);
        TextView tvGetBalance = dialog.findViewById(R.id.tv_get_balance_btn);
        LinearLayout llBtn = dialog.findViewById(R.id.ll_btn);
        ImageView tvQuit = dialog.findViewById(R.id.tv_quite);
        TextView tvCountDown = dialog.findViewById(R.id.tv_time);
        tvAdTitle.setText(title);
        // adType 1 or 2 shows NumberUtils.divideToScale(balance, 100, scale 2) with unit 元 and no
        // plus sign. Type 0 and every other value show "+balance" with unit 元宝.
        if (adType == 1 || adType == 2) {
            tvRewardNum.setText(NumberUtils.divideToScale(balance, 100L, 2).toString());
            tvRewardNumUnit.setText("元");
        } else if (adType == 0) {
            tvRewardNum.setText("+" + balance);
            tvRewardNumUnit.setText("元宝");
        } else {
            tvRewardNum.setText("+" + balance);
            tvRewardNumUnit.setText("元宝");
        }
        tvGetBalance.setText(content);
        FrameLayout ad_panel = dialog.findViewById(R.id.ad_panel);
        FrameLayout ad_panel_container = dialog.findViewById(R.id.ad_panel_container);
        tvCountDown.setVisibility(View.GONE);
        tvQuit.setVisibility(View.VISIBLE);
        ImageView topIconView = dialog.findViewById(R.id.top_icon);
        // A topIcon of 0 means no override, so the layout's default image stays.
        if (topIcon != 0) {
            topIconView.setImageResource(topIcon);
        }
        // Stops ViewShowHelper on dismiss, which also happens when the button or quit icon closes
        // the dialog.
        dialog.setOnDismissListener((DialogInterface dialog1) -> {
            ViewShowHelper.stop();
        });

        // The caller's listener runs before the dialog closes, so it still sees the dialog's
        // views.
        llBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v);
            }
            dialog.dismiss();
        });

        tvQuit.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The ad request uses fixed code 25100 and express size 270 by 0. Results may arrive after
        // the user has closed the dialog.
        if (openAd) {
            AdSlot.Builder builder = new AdSlot.Builder();
            builder.setCodeId(25100L);
            builder.setExpressSize(270.0F, 0.0F);
            AdSlot adSlot = builder.build();
            // Each callback first checks isShowing, so an ad that loads or fails after dismissal
            // does not change a closed dialog.
            AdReporter.getInstance().loadInsertAd(adSlot, new AdBannerLoader.AdBannerListener() {
                @Override
                public void onRenderSuccess(View adView) {

                    Logger2.debug("TTAdHelper", "loadInsertScreenAd onRenderSuccess");
                    // removeAllViews before addView leaves exactly one rendered ad in the panel.
                    if (dialog.isShowing()) {
                        if (ad_panel != null && ad_panel_container != null) {
                            Analytics.onEvent("openRedTaskAD");
                            ad_panel_container.setVisibility(View.VISIBLE);
                            ad_panel.removeAllViews();
                            ad_panel.addView(adView);
                        }
                    }
                }

                @Override
                public void onAdFailed() {
                    Logger2.debug("TTAdHelper", "loadInsertScreenAd onAdFailed");
                    // On failure the panel is emptied and its container collapsed, so no blank ad
                    // area stays visible.
                    if (dialog.isShowing()) {
                        if (ad_panel != null && ad_panel_container != null) {
                            ad_panel.removeAllViews();
                            ad_panel_container.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onClick() {

                }

                @Override
                public void onVisibilityChanged(boolean visible) {
                    Logger2.debug("TTAdHelper", "loadInsertScreenAd visible=" + visible);
                    // The container follows the ad's visibility reports for as long as the dialog
                    // is showing.
                    if (dialog.isShowing()) {
                        if (ad_panel_container != null) {
                            ad_panel_container.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            });
        }

        dialog.show();

    }

    /**
     * Shortcut for a coin reward: loads the insert ad, uses the default top icon and passes no
     * button listener, so the button only closes the dialog.
     */
    public static void showSimpleRewardDialog(String title, int balance, String btnDesc) {
        showEggRewardDialog(true, title, balance, 0, btnDesc, 0, null);

    }

    /**
     * Full-screen, non-cancelable tip about the coin balance. It highlights the withdrawal
     * threshold and shows the balance with its cash equivalent. The withdraw button opens the
     * personal-centre tab, and the close control only dismisses.
     */
    public static void showCoinGoldTipsDialog() {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        dialog.setContentView(R.layout.coin_gold_tips_dialog);

        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//加了可以变暗
        lay.dimAmount = 0.8f;//调整灰色背景的黑暗度
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lay);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView title_tips = dialog.findViewById(R.id.title_tips);
        TextView tv_gold_num = dialog.findViewById(R.id.tv_gold_num);
        TextView tv_coin_reward_num = dialog.findViewById(R.id.tv_coin_reward_num);
        ImageView iv_withdraw_btn = dialog.findViewById(R.id.iv_withdraw_btn);
        TextView tv_tips2 = dialog.findViewById(R.id.tv_tips2);
        // The span is applied to the layout's own text for this view and written back, so the
        // wording stays in resources.
        SpannableString spannableString = new SpannableString(tv_tips2.getText());
        int indexOf = (tv_tips2.getText().toString()).indexOf("满0.3元") ;
        // The span runs from indexOf to indexOf + 5, exactly the five characters of "满0.3元".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F70000")), indexOf, indexOf+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips2.setText(spannableString);
        BalanceAnimator.apply(title_tips);
        BalanceAnimator.apply(tv_gold_num);
        BalanceAnimator.apply(tv_coin_reward_num);

        iv_withdraw_btn.setOnClickListener(view -> {
            dialog.dismiss();
            LoginManager.switchTab("key_person_center");
        });
        dialog.findViewById(R.id.iv_close_login).setOnClickListener(view -> {
            dialog.dismiss();
        });

        // The balance comes from LoginManager's cached user info, read when the dialog is built.
        tv_gold_num.setText("" + LoginManager.userInfo.coinBalance);
        // The cash equivalent is NumberUtils.divideToScale(coinBalance, 10000, scale 2), shown
        // between "约" and "元".
        tv_coin_reward_num.setText("约"+  NumberUtils.divideToScale(LoginManager.userInfo.coinBalance, 10000L, 2)+"元");
        dialog.show();
    }

    /**
     * Full-screen, non-cancelable result dialog on the top activity. type "coin" or "cash" picks
     * the icon and an inline drawable. Any other type shows iv_xianshi and a lucky-draw image
     * without an inline drawable. The main button sends type "withdraw" to the personal centre;
     * tv_next only closes. The dialog is shown and returned.
     */
    public static Dialog showRewardResultDialog(final String type, String reward, String rewardDesc, String btnText) {
        final Context context = ActivityStack.getInstance().getActivity();
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_withdraw_chance_layout);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();

        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//加了可以变暗
        lay.dimAmount = 0.8f;//调整灰色背景的黑暗度
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lay);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivRightBg = dialog.findViewById(R.id.iv_right_bg);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        if (anim != null) {
            ivRightBg.startAnimation(anim);
        } else {
            ivRightBg.setAnimation(anim);
            ivRightBg.startAnimation(anim);//重新开始动画
        }
        TextView tvTips = dialog.findViewById(R.id.tv_tips);

        // rewardDesc is HTML. The tip row is hidden when it is null or empty.
        if (TextUtils.isEmpty(rewardDesc)) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setText(Html.fromHtml(rewardDesc));
            tvTips.setVisibility(View.VISIBLE);
        }

        TextView tvReward = dialog.findViewById(R.id.tv_reward);
        ImageView rightIcon = dialog.findViewById(R.id.tv_right_icon);
        // reward is shown exactly as passed, with no plus sign or unit added here.
        tvReward.setText(reward);
        // The coin case sets the image content, while cash and other types set the background, so
        // their icons are drawn differently within the view.
        if ("coin".equals(type)) {
            rightIcon.setImageResource(R.drawable.icon_popup_02);
            Drawable nav_up = context.getResources().getDrawable(R.drawable.coin_gold_icon);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvReward.setCompoundDrawables(nav_up, null, null, null);
        } else if ("cash".equals(type)) {
            rightIcon.setBackgroundResource(R.drawable.icon_popup_01);
            Drawable nav_up = context.getResources().getDrawable(R.drawable.cash_red_icon);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvReward.setCompoundDrawables(nav_up, null, null, null);
        } else {
            dialog.findViewById(R.id.iv_xianshi).setVisibility(View.VISIBLE);
            rightIcon.setBackgroundResource(R.drawable.icon_luckydr_01);
        }
        TextView tvJump = dialog.findViewById(R.id.tv_answer_right_btn);
        tvJump.setText(btnText);

        // This listener clears the rotation. A caller that sets its own dismiss listener on the
        // returned dialog replaces it and must clear the animation too.
        dialog.setOnDismissListener(dialog1 -> {
            if (ivRightBg != null) {
                ivRightBg.clearAnimation();
            }
        });
        dialog.findViewById(R.id.layout_answer_right_btn).setOnClickListener((v) -> {
            dialog.dismiss();
            // type must not be null here, since equals is called on it. Only "withdraw" leads
            // anywhere beyond dismissing.
            if (type.equals("withdraw")) {
                LoginManager.switchTab("key_person_center");
            }
        });
        dialog.findViewById(R.id.tv_next).setOnClickListener((v) -> {
            dialog.dismiss();
        });

        dialog.show();
        return dialog;
    }


    /**
     * Full-screen, non-cancelable offer dialog with server-provided title, description and button
     * text. The video button plays a task video and then asks the server for the withdrawal-chance
     * reward, which leads on to showRewardDialog. The close control only dismisses. The dialog is
     * shown and returned.
     */
    public static Dialog showWithdrawChanceDialog(WithdrawChance.Info info) {
        final Dialog dialog = new Dialog(ActivityStack.getInstance().getActivity(), R.style.BaseDialog);
        dialog.setContentView(R.layout.withdraw_chance_dialog);

        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();

        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//加了可以变暗
        lay.dimAmount = 0.8f;//调整灰色背景的黑暗度
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lay);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView title_tips = dialog.findViewById(R.id.title_tips);
        TextView tv_reward_desc = dialog.findViewById(R.id.tv_reward_desc);
        TextView tv_btn_desc = dialog.findViewById(R.id.tv_btn_desc);
        LinearLayout layout_btn_video = dialog.findViewById(R.id.layout_btn_video);


        title_tips.setText(info.title);
        tv_reward_desc.setText(info.desc);
        tv_btn_desc.setText(info.bnt_text);

        // The dialog is dismissed before the video starts. Nothing after this depends on it being
        // open.
        layout_btn_video.setOnClickListener(view -> {
            dialog.dismiss();
            playRewardAd(true, "song_guess_withdraw", new Callback() {
                @Override
                public void call(Object o) {
                    Logger2.debug("UAD", "gotoWatchVideo call");
                    // The reward is requested only after the task video's callback, keyed by
                    // info.type. Failure shows a retry toast.
                    ApiClient.getInstance().getService().withdrawChanceReward(info.type).enqueue(new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            Logger2.debug("UAD", "showWithdrawChanceDialog :" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optString gives an empty string for any missing field. A missing
                                // "data" object throws, and the catch then skips the sound,
                                // refresh and dialog.
                                String reward_type = jsonObject.optJSONObject("data").optString("reward_type");
                                String reward = jsonObject.optJSONObject("data").optString("reward");
                                String reward_desc = jsonObject.optJSONObject("data").optString("reward_desc");
                                String btn_Text = jsonObject.optJSONObject("data").optString("btn_Text");

                                // The sound and the refresh come before the result dialog, so the
                                // refreshed balance can load while the dialog is up.
                                SoundPlayer.getInstance().play(ActivityStack.getInstance().getActivity(), R.raw.coin_rounnd);
                                LoginManager.getInstance().refresh();
                                // showRewardDialog returns a dialog that is already showing. A
                                // listener set afterwards still runs when that dialog is
                                // dismissed.
                                LoginLauncher.showRewardDialog(reward_type, reward, reward_desc, btn_Text)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                // this listener replaces the dialog's own, so it clears the rotation too
                                                ((Dialog) dialog).findViewById(R.id.iv_right_bg).clearAnimation();
                                                EventBus.getDefault().post(new RefreshEvent());
                                            }
                                        });

                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showToast("奖励领取失败，请稍后再试");
                        }
                    });
                }
            }, 2);
        });

        dialog.findViewById(R.id.iv_close_login).setOnClickListener(view -> {
            dialog.dismiss();
        });
        // The event is logged when the dialog is built, just before show.
        Analytics.onEvent("withdrawChanceDialog");
        dialog.show();

        return dialog;
    }


}
