/*
 * Renders one sub-task row of a level-challenge task card. The constructor inflates the row layout
 * and caches its child views in public fields. bindData then fills those views from a
 * TaskGroupInfo.TaskItemInfo, and it can be called again on the same view because, for a non-null
 * item, every text, image, visibility and listener it touches is set on each branch. The task
 * button's click handler reads the bound item when it is tapped: it shows a toast with the number
 * of levels still missing, or opens the reward dialog once the target is reached.
 */
package com.app.quba.mainhome.task;

import android.content.Context;
import ad.mediation.PressAlphaTouchListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.mediation.DensityUtil;
import ad.mediation.Analytics;
import ad.mediation.TaskGroupInfo;
import ad.mediation.TaskRewardDialogs;
import ad.mediation.ToastUtil;

import com.app.quwanba.R;

public class CgChirldTaskView extends LinearLayout {
  public ImageView taskButton;
  public TextView titleText;
  public TextView progressText;
  public TextView rewardText;
  public ImageView rewardIcon;
  public ProgressBar progressBar;
  public View dividerLine;
  public ImageView extractIcon;

  public CgChirldTaskView(Context context) {
    this(context, null);
  }

  public CgChirldTaskView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cg_task_chirld_item, this);
    taskButton = findViewById(R.id.ib_task_btn);
    progressText = findViewById(R.id.tv_progress_all);
    titleText = findViewById(R.id.tv_task_title);
    rewardText = findViewById(R.id.tv_reward_num);
    rewardIcon = findViewById(R.id.iv_reward_type_icon);
    progressBar = findViewById(R.id.task_progress);
    dividerLine = findViewById(R.id.view_line);
    extractIcon = findViewById(R.id.iv_task_extract);
    // The row fills the parent's width and wraps its content height, so a row created in code
    // without params still lays out full width.
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
  }

  /**
   * A null item leaves every field as it was and only updates the divider. Passing hiddenDivider
   * as true removes the divider (GONE). taskId is not read here.
   */
  public void bindData(final TaskGroupInfo.TaskItemInfo item, String taskId, boolean hiddenDivider) {
    if (item != null) {
      // Type codes "0", "1" and "2" show the extract icon, and any other type, including null,
      // hides it. equals is called on the literal, so a null type does not throw.
      if ("2".equals(item.getType()) || "1".equals(item.getType()) || "0".equals(item.getType())) {
        extractIcon.setVisibility(View.VISIBLE);
      } else {
        extractIcon.setVisibility(View.GONE);
      }
      titleText.setText(item.getTitle());
      rewardText.setText("+" + item.getReward());
      progressText.setText("闯关进度 " + item.getPassedLevels() + "/" + item.getTargetLevels());

      progressBar.setMax(item.getTargetLevels());
      // Progress is clamped to the target so the bar never exceeds its max: 7 passed of a target
      // of 5 sets progress 5, while the text above still reads 7/5.
      progressBar.setProgress(item.getPassedLevels() > item.getTargetLevels() ? item.getTargetLevels() : item.getPassedLevels());
      // The icon width depends on the reward type, so the existing params are edited here and
      // reassigned below to take effect.
      ViewGroup.LayoutParams layoutParams = rewardIcon.getLayoutParams();
      if (item.getRewardType() == 1) {//金币
        rewardIcon.setImageResource(R.drawable.coin_gold_icon);
        layoutParams.width = DensityUtil.dp2px(getContext(),
            22.0F);
      } else {
        rewardIcon.setImageResource(R.drawable.cash_red_icon);
        layoutParams.width = DensityUtil.dp2px(getContext(),
            17.0F);
      }
      rewardIcon.setLayoutParams(layoutParams);
      taskButton.setOnTouchListener(new PressAlphaTouchListener());
      taskButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          Analytics.onEvent("task_game_item_click");
          // Checked at click time rather than at bind time. With 3 of 5 levels passed, the toast
          // reports 2 remaining. At 5 or more, the reward dialog opens.
          if (item.getPassedLevels() < item.getTargetLevels()) {
            String msg = "还差" + (item.getTargetLevels() - item.getPassedLevels()) + "关即可领取奖励";
            ToastUtil.show(getContext(), msg);
          } else {
            TaskRewardDialogs.showReward(getContext(), item);
          }

        }
      });
      // Status 0 and status 1 keep the button clickable, each with its own background. Any other
      // status shows the rewarded background and disables the button, so the click handler cannot
      // fire.
      if (item.getStatus() == 0) {
        taskButton.setBackgroundResource(R.drawable.task_un_compile);
        taskButton.setEnabled(true);
      } else if (item.getStatus() == 1) {
        taskButton.setBackgroundResource(R.drawable.task_get_reward_btn);
        taskButton.setEnabled(true);
      } else {
        taskButton.setBackgroundResource(R.drawable.cg_rewarded);
        taskButton.setEnabled(false);
      }
    }
    dividerLine.setVisibility(hiddenDivider ? GONE : VISIBLE);
  }


}
