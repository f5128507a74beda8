/*
 * A row view for one child task in a task list. bindTask fills the title, the capped progress, the
 * reward icon and the amount from a TaskInfo.ChildTask, and chooses between an action button and a
 * countdown label. Taps are routed on the task's stype and status: named types open their task for
 * status 0 and call claimTask for status 1, and other types go to TaskRouter. claimTask marks that
 * same item object claimed and sends a local "refresh_redtask" broadcast, which the countdown's
 * onFinish also sends. The view keeps one CountDownTimer, one pending guide Runnable and one
 * AnimatorSet, each dropped before being replaced, so the row can be bound again without an old
 * timer or pulse running on.
 */
package com.app.quba.mainhome.task.daily;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.mediation.ActivityStack;
import ad.mediation.AdBannerLoader;
import ad.mediation.Analytics;
import ad.mediation.Callback;
import ad.mediation.DensityUtil;
import ad.mediation.Logger2;
import ad.mediation.LoginManager;
import ad.mediation.TaskInfo;
import ad.mediation.TaskRouter;
import ad.mediation.ToastUtil;

import com.app.quba.ArticleSubscriptionActivity;
import com.app.quba.base.QubaApplication;
import com.app.quba.task.AnswerMoneyActivity;
import com.app.quba.ttcontent.TTNewsActivity;
import com.app.quwanba.R;

public class DailyChirldTaskView extends LinearLayout {
    public TextView titleText;
    public TextView progressText;
    public ProgressBar progressBar;
    public TextView rewardNumText;
    public ImageView rewardIcon;
    public TextView actionButton;
    public TextView countdownText;
    public View dividerLine;
    /**
     * This is the only timer for this row. It is kept so it can be cancelled when the row is
     * rebound, shows no countdown, or is detached; otherwise an old timer would keep writing into
     * countdownText and later send a refresh.
     */
    public CountDownTimer countDownTimer = null;
    public ImageView guideImage;
    /**
     * Holds the pulse now running on guideImage, or null when there is none. It is cancelled
     * before a new one is built.
     */
    public AnimatorSet guideAnimator;
    /**
     * Holds the last posted show-guide task so removeCallbacks can drop it if the row is rebound
     * or hidden within the 500 ms delay.
     */
    public Runnable guideRunnable;
    /**
     * Delegates to the two-argument constructor, which inflates the layout and looks up the child
     * views.
     */
    public DailyChirldTaskView(Context context) {
        this(context, null);
    }


    /**
     * Starts or clears the row's countdown from item.countdown, given in seconds. A zero countdown
     * only cancels and drops any running timer and leaves the label text as it was. Any other
     * value cancels the old timer first, then builds a new one that ticks once a second.
     */
    public final void startCountdown(final TaskInfo.ChildTask item) {
        if (item.countdown == 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }else  {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Seconds become milliseconds here: a countdown of 90 gives a 90000 ms timer.
            countDownTimer = new CountDownTimer(item.countdown*1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Integer division drops the part-second, so 4500 ms left shows as 4 seconds.
                    int time = (int) (l/1000);
                    if (time <0){
                        countdownText.setText("00:00:00");
                    }else {
                        countdownText.setText(formatCountdown(time));
                    }

                }

                @Override
                public void onFinish() {
                    // When time runs out, this sends the same local broadcast action that
                    // claimTask sends. The LocalBroadcastManager is taken for the current activity
                    // from ActivityStack.
                    Intent intent = new Intent("refresh_redtask");
                    LocalBroadcastManager.getInstance(ActivityStack.getInstance().getActivity()).sendBroadcast(intent);
                }
            };
            countDownTimer.start();
            // Sets the full starting value at once, so the label shows the right time before the
            // first tick arrives.
            countdownText.setText(formatCountdown(item.countdown));
        }


    }

    // Formats a number of seconds as HH:MM:SS
    public String formatCountdown(int seconds) {
        int remainder = seconds%3600;
        int hour = 0;
        int min = 0;
        int sec = 0;
        // Hours come from whole multiples of 3600, and the rest splits into minutes and seconds.
        // For example, 3725 gives 1 hour and a remainder of 125, which is 2 minutes and 5 seconds,
        // so 01:02:05. 3600 gives 01:00:00, and 59 takes the else branch and gives 00:00:59.
        if (seconds>=3600){
            hour = seconds/3600;
            if (remainder==0){
                min = 0;
                sec = 0;
            }else {
            if (remainder>=60){
                min = remainder/60;
                remainder = remainder%60;
                if (remainder==0)
                    sec = 0;
                else
                sec = remainder;
            }else {
                min = 0;
                sec = remainder;
            }}
        }else {
            hour = 0;
            min = seconds/60;
            seconds = seconds%60;
            if (seconds==0) {
                sec = 0;
            } else {
                sec = seconds;
            }
        }
        // Each part is padded to two digits. An hour count of 100 or more is printed in full, so
        // 360000 seconds gives 100:00:00.
        String result = (hour<10?("0"+hour):(hour+""))+":"+(min<10?("0"+min):(min+""))+":"+(sec<10?("0"+sec):(sec+""));
        Logger2.log("task_list","time="+result);
        return result;
    }
    /**
     * Fills the child views from item and installs a fresh click listener that closes over it. A
     * null item leaves the row as it was, and isLast hides the divider under the final row.
     */
    public void bindTask(final TaskInfo.ChildTask item, boolean isLast ) {
        if (item != null) {
            titleText.setText(item.title);
            // The progress shown is capped at needLevel: a level of 7 out of 5 shows 5/5, and the
            // bar below is capped the same way.
            progressText.setText("任务进度 "  +
                    Math.min(item.level,item.needLevel) + "/" +
                    item.needLevel);

            actionButton.setText(item.button_text);
            // The countdown replaces the button only when the task is claimed (status 2) and still
            // has time left. In every other case the button shows and any timer left from an
            // earlier bind of this view is stopped.
            if (item.countdown>0&&item.status==2){
                countdownText.setVisibility(VISIBLE);
                actionButton.setVisibility(GONE);
                startCountdown(item);
            }else {
                countdownText.setVisibility(GONE);
                actionButton.setVisibility(VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            //奖励类型
            ViewGroup.LayoutParams params = rewardIcon.getLayoutParams();
            // The icon and its width follow rewardType: coin gets 22 dp, cash gets 17 dp, and
            // anything else, null included, gets the default icon at 22 dp. The width is changed
            // on the existing params and pushed back with setLayoutParams so it takes effect.
            if ("coin".equals(item.rewardType)) {
                rewardIcon.setImageResource(R.drawable.coin_gold_icon);
                params.width = DensityUtil.dp2px(getContext(), 22.0F);
            } else if ("cash".equals(item.rewardType)) {
                rewardIcon.setImageResource(R.drawable.cash_red_icon);
                params.width = DensityUtil.dp2px(getContext(), 17.0F);
            } else {
                rewardIcon.setImageResource(R.drawable.icon_luckydr_01);
                params.width = DensityUtil.dp2px(getContext(), 22.0F);
            }
            rewardIcon.setLayoutParams(params);

            rewardNumText.setText(item.getRewardDesc());


            progressBar.setMax(item.needLevel);
            progressBar.setProgress(item.level > item.needLevel ? item.needLevel : item.level);
            // The guide pulse is offered only for this one stype while LoginManager.guideEnabled
            // is set. Every other bind hides it, so a reused view keeps no pulse from an earlier
            // task.
            if ("new_userTask_gameLargeReward".equals(item.stype) && LoginManager.guideEnabled){
                showGuideAnimation(item);
            }else {
                hideGuideAnimation();
            }

            // Status 2 disables the button and dims it to half opacity. Status 1 gets the
            // ic_permission_ok background and every other status gets bg_task_complete.
            actionButton.setEnabled(item.status != 2);
            actionButton.setAlpha(item.status != 2 ? 1f : 0.5f);
            dividerLine.setVisibility(isLast ? GONE : VISIBLE);
            if (item.status==1) {
                actionButton.setBackgroundResource(R.drawable.ic_permission_ok);
            }else {
                actionButton.setBackgroundResource(R.drawable.bg_task_complete);
            }

            // Each tap is reported to Analytics first and then routed. For the named types, status
            // 0 opens the task's activity, tab, article screen or video, and status 1 calls
            // claimTask. handTask_withdraw opens the answer screen for both statuses, with a toast
            // on status 1. Other statuses do nothing for named types, and any stype not named goes
            // to TaskRouter.handleTask whatever its status.
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.reportTaskClick(item.stype);
                    if ("subscribe_task".equals(item.stype)) {
                        if (item.status == 0) {
                            ActivityStack.getInstance().getActivity().startActivity(new Intent(ActivityStack.getInstance().getActivity(),ArticleSubscriptionActivity.class));
                        } else if (item.status == 1) {
                            claimTask(item);
                        }
                    } else if ("handTask_game".equals(item.stype) || "daily_game".equals(item.stype)) {
                        if (item.status == 0) {
                            LoginManager.openTabWithDialog("key_red_packet", "game_guide_dialog");
                        } else if (item.status == 1) {
                            claimTask(item);
                        }
                    } else if ("handTask_music".equals(item.stype) || "daily_music_task".equals(item.stype) || "daily_music_task2".equals(item.stype)) {
                        if (item.status == 0) {
                            AnswerMoneyActivity.startAnswerMoney(ActivityStack.getInstance().getActivity());
                        } else if (item.status == 1) {
                            claimTask(item);
                        }
                    } else if ("handTask_circle_video".equals(item.stype) || "daily_circle_video".equals(item.stype) || "daily_circle_video2".equals(item.stype)||"daily_ad".equals(item.stype)) {
                        if (item.status == 0) {
                            LoginManager.switchTab("key_feed_flow");
                        } else if (item.status == 1) {
                            claimTask(item);
                        }
                    } else if ("daily_circle_article".equals(item.stype)) {
                        if (item.status == 0) {
                            TTNewsActivity.startTTNews();
                        } else if (item.status == 1) {
                            claimTask(item);
                        }
                    }else if("watch_ad_video".equals(item.stype)){
                        if (item.status==0){
                            ToastUtil.show(QubaApplication.getContext(),"观看完视频即可领取元宝，中途不能退出哦");
                            AdBannerLoader.playTaskVideo(AdBannerLoader.REWARD,"taskAdVideo",null);
                        }else if (item.status==1){
                            claimTask(item);
                        }
                    }else if ("handTask_withdraw".equals(item.stype)) {
                            if (item.status == 0) {
                                //带猜歌
                                AnswerMoneyActivity.startAnswerMoney(ActivityStack.getInstance().getActivity());
                            } else if (item.status == 1) {
                                ToastUtil.show(QubaApplication.getContext(),"猜歌页面领取");
                                AnswerMoneyActivity.startAnswerMoney(ActivityStack.getInstance().getActivity());
                            }
                    }else  {
                        TaskRouter.handleTask(item);
                    }
                }
            });
        }
    }

    /**
     * Asks LoginManager to claim the reward for item.stype. When the callback runs, the item
     * object itself is set to status 2 with a new label, so a later bindTask with the same object
     * shows it claimed. The button is also updated at once, without waiting for that rebind.
     */
    public final void claimTask(final TaskInfo.ChildTask item) {
        LoginManager.getInstance().claimTaskReward(item.stype, new Callback() {
            @Override
            public void call(Object o) {
                item.status = 2;
                item.button_text = "已领取";
                actionButton.setEnabled(false);
                actionButton.setAlpha(0.5f);
                actionButton.setText(item.button_text);
                Intent intent = new Intent("refresh_redtask");
                // The refresh broadcast carries position 0, while the countdown's finish broadcast
                // carries no extra.
                intent.putExtra("position", 0);

                LocalBroadcastManager.getInstance(ActivityStack.getInstance().getActivity()).sendBroadcast(intent);
            }
        });
    }

    /**
     * Inflates layout_day_task_2 with this view as the parent, then caches each child view that
     * the methods above use. The row fills the parent's width and wraps its height.
     */
    public DailyChirldTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_day_task_2, this);
        titleText = findViewById(R.id.tv_title);
        progressText = findViewById(R.id.tv_progress_all);
        progressBar = findViewById(R.id.task_progress);
        rewardNumText = findViewById(R.id.tv_reward_num);
        rewardIcon = findViewById(R.id.iv_reward_type_icon);
        actionButton = findViewById(R.id.tv_to_withdraw);
        countdownText = findViewById(R.id.tv_btn_time);
        dividerLine = findViewById(R.id.view_line);
        guideImage = findViewById(R.id.iv_guid);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    /**
     * Schedules the pulsing guide 500 ms later, and only for a status-0 item. Any earlier pending
     * runnable is removed first, so repeated binds post just one.
     */
    public void showGuideAnimation(final TaskInfo.ChildTask item) {
        Logger2.log("addGuideAnimal","iv_guid addGuideAnimal");
        if (guideImage!=null&&item.status==0){
            guideImage.removeCallbacks(guideRunnable);
            guideRunnable = new Runnable() {
                @Override
                public void run() {
                    guideImage.setVisibility(VISIBLE);
                    if (guideAnimator != null) {
                        guideAnimator.cancel();
                    }
                    AnimatorSet animatorSet = new AnimatorSet();
                    guideAnimator = animatorSet;
                    // The scale goes from 1.0 to 1.15 and back on both axes over 500 ms. It
                    // repeats without end until hideGuideAnimation cancels it, and both axes play
                    // together so the image grows evenly.
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(guideImage, "scaleX", 1.0F, 1.15F, 1.0F);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(guideImage, "scaleY", 1.0F, 1.15F, 1.0F);
                    animatorX.setRepeatCount(ValueAnimator.INFINITE);
                    animatorY.setRepeatCount(ValueAnimator.INFINITE);
                    animatorSet.setDuration(500);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.play(animatorX).with(animatorY);
                    // Raises the image above its siblings so the pulse isn't drawn behind the
                    // row's other views.
                    guideImage.bringToFront();
                    animatorSet.start();
                    // Tapping the guide shows a toast, then plays a rewarded video tagged with the
                    // same stype.
                    guideImage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.show(QubaApplication.getContext(),"观看完视频即可领取奖励，中途不能退出哦");
                            AdBannerLoader.playTaskVideo(AdBannerLoader.REWARD,"new_userTask_gameLargeReward",null);
                        }
                    });
                }
            };
            guideImage.postDelayed(guideRunnable,500);
        }

    }

    /**
     * Drops a guide still waiting to show and stops the pulse; the view is hidden only when
     * visible, so binding the same view again is harmless.
     */
    public void hideGuideAnimation(){
        if (guideImage!=null){
            guideImage.removeCallbacks(guideRunnable);
        }
        if (guideAnimator!=null){
            guideAnimator.cancel();
            guideAnimator=null;
        }
        if (guideImage!=null&&guideImage.getVisibility()==VISIBLE){
            guideImage.clearAnimation();
            guideImage.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A removed row stops its timer, so no refresh is sent for a row that is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
