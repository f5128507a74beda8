/*
 * Shows one game's card in the level-challenge task list. The card has a header with the game
 * logo, name and level count, and below it a collapsible vertical RecyclerView of sub-task rows
 * driven by SubTaskAdapter. The constructor wires a collapse/expand toggle on the title and an
 * expand-only action on the tips text. bindGame fills the header, hands the game's task list and
 * id to the adapter, and decides whether the go-game icon and the pulsing guide icon appear. Guide
 * state lives in guideAnimator: showGuide replaces it and hideGuide cancels and clears it, so
 * either can be called in any order when a card is rebound.
 */
package com.app.quba.mainhome.task;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.Analytics;
import ad.mediation.ImageLoader;
import ad.mediation.LoginManager;
import ad.mediation.SubTaskAdapter;
import ad.mediation.TaskGroupInfo;

import com.app.quwanba.R;

public class CgTaskView extends LinearLayout {
  public ImageView gameLogo;
  public TextView gameName;
  public TextView taskProgressText;
  public RecyclerView childRecycler;
  public TextView tipsText;
  public ImageView goGameIcon;
  public ImageView guideIcon;
  /**
   * Created once in the constructor and kept; bindGame passes new data into it rather than
   * replacing it.
   */
  public SubTaskAdapter adapter;
  /**
   * Holds the running guide pulse, if any. hideGuide cancels it and sets it back to null, and
   * showGuide cancels it before storing a new one.
   */
  public AnimatorSet guideAnimator;

  public CgTaskView(Context context) {
    this(context, null);
  }


  public CgTaskView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.layout_cg_item, this);
    childRecycler = findViewById(R.id.child_task_cg_ry);
    gameLogo = findViewById(R.id.game_logo);
    gameName = findViewById(R.id.game_name);
    taskProgressText = findViewById(R.id.tv_task_progress);
    goGameIcon = findViewById(R.id.tv_go_game);
    guideIcon = findViewById(R.id.iv_guid);
    tipsText = findViewById(R.id.tv_tips);

    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    childRecycler.setLayoutManager(layoutManager);
    adapter = new SubTaskAdapter(context);
    childRecycler.setAdapter(adapter);
    // Both click listeners below capture this one params object. Its width doubles as the
    // collapsed flag, with 0 meaning collapsed, so both listeners must keep the width and the
    // recycler's visibility in step.
    final ViewGroup.LayoutParams layoutParams = childRecycler.getLayoutParams();
    findViewById(R.id.title_layout).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // MATCH_PARENT is -1, so an expanded recycler counts as non-zero. In that case this branch
        // collapses it to 0x0 and shows the tips text. Otherwise it restores full width and
        // wrapped height and hides the tips.
        if (layoutParams.width != 0) {
          Analytics.onEvent("pick_up_subtask");
          childRecycler.setVisibility(View.GONE);
          // Zeroing the size as well as hiding the recycler records the collapsed state that the
          // next toggle reads.
          layoutParams.width = 0;
          layoutParams.height = 0;
          tipsText.setVisibility(VISIBLE);
        } else {
          Analytics.onEvent("open_subtask");
          tipsText.setVisibility(GONE);
          childRecycler.setVisibility(View.VISIBLE);
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Reassigning the edited params requests a new layout so the size change shows.
        childRecycler.setLayoutParams(layoutParams);
        invalidate();
      }
    });
    // Tapping the tips text only ever expands, using the same params values as the title toggle,
    // so a later title tap collapses the list again.
    tipsText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        tipsText.setVisibility(GONE);
        childRecycler.setVisibility(View.VISIBLE);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        childRecycler.setLayoutParams(layoutParams);
        invalidate();
      }
    });
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
  }

  /**
   * A null group leaves the card unchanged. notifyDataSetChanged after setData makes the recycler
   * rebind its rows from the new list.
   */
  public void bindGame(TaskGroupInfo taskGroup) {
    if (taskGroup != null) {
      ImageLoader.load(gameLogo,
          taskGroup.getIconUrl(), R.drawable.game_tab_icon_night);
      gameName.setText(taskGroup.getGameName());
      // The level number is shown with a one-character suffix, so level 12 becomes "12关".
      taskProgressText.setText(taskGroup.getLevel() + "关");
      //子任务适配器
      adapter.setData(taskGroup.getTaskList(), taskGroup.getGameId());
      adapter.notifyDataSetChanged();
      // The go-game icon is hidden for a game without an id and shown again for one with an id,
      // so a reused card follows the game it is bound to.
      if (TextUtils.isEmpty(taskGroup.getGameId())) {
        goGameIcon.setVisibility(GONE);
      } else {
        goGameIcon.setVisibility(VISIBLE);
      }
      // The guide appears only for this one game id, and only while the global
      // LoginManager.showGameGuide flag is set. Every other bind hides it, so a rebound card drops
      // a pulse left from a previous game.
      if ("fengkuangxiaoxingxing".equals(taskGroup.getGameId()) && LoginManager.showGameGuide) {
        showGuide();
      } else {
        hideGuide();
      }
    }

  }

  /**
   * Cancelling the animator stops the infinite repeat. clearAnimation and GONE run only while the
   * icon is visible, so a second call changes nothing more.
   */
  public void hideGuide() {
    if (guideAnimator != null) {
      guideAnimator.cancel();
      guideAnimator = null;
    }
    if (guideIcon != null && guideIcon.getVisibility() == View.VISIBLE) {
      guideIcon.clearAnimation();
      guideIcon.setVisibility(View.GONE);
    }
  }

  /**
   * Each call cancels the previous pulse, then builds and starts a new animator set that pulses the
   * icon to 1.15x and back, repeating until hideGuide.
   */
  public void showGuide() {
    if (guideIcon != null) {
      guideIcon.setVisibility(View.VISIBLE);
      if (guideAnimator != null) {
        guideAnimator.cancel();
      }
      // The new set is stored before it starts so that a later hideGuide or showGuide can cancel
      // it.
      AnimatorSet animSet = new AnimatorSet();
      guideAnimator = animSet;
      ObjectAnimator zoominX = ObjectAnimator.ofFloat(guideIcon, "scaleX", new float[]{1f, 1.15f, 1f});
      ObjectAnimator zoominY = ObjectAnimator.ofFloat(guideIcon, "scaleY", new float[]{1f, 1.15f, 1f});

      // Repeat counts are set on each child animator, and each cycle scales from 1 to 1.15 and
      // back to 1.
      zoominX.setRepeatCount(ObjectAnimator.INFINITE);
      zoominY.setRepeatCount(ObjectAnimator.INFINITE);

      // 设置播放时长
      animSet.setDuration(500);

      // 设置动画的插补器
      DecelerateInterpolator interpolator = new DecelerateInterpolator();
      // The interpolator and the 500 ms duration on the set apply to both children, so one 1 to
      // 1.15 to 1 cycle takes 500 ms and slows toward the end of each pass.
      animSet.setInterpolator(interpolator);
      // Both scale animators run together, so the icon grows evenly in both directions.
      animSet.play(zoominX).with(zoominY);

      // 动画开始
      guideIcon.bringToFront();
      // The icon is brought to the front before starting, so the pulse is drawn above its siblings
      // in the same parent.
      animSet.start();
      // Tapping the guide clears the global flag, so later binds hide the guide. This listener
      // does not itself hide the icon or stop the pulse.
      guideIcon.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          LoginManager.showGameGuide = false;
          Analytics.onEvent("task_goto_play_game");
        }
      });
    }
  }


}
