/*
 * Opened from the activity in front with a position code, texts and a mode. It loads one draw ad
 * for that code through KsAdSDK. When the ad arrives it is shown and a 15-second countdown starts;
 * at the end the reward tip is shown and the reward is reported through LoginManager. secondsLeft
 * is shared by the timer and onBackPressed and decides whether back leaves at once or opens the
 * exit dialog. onDestroy cancels the timer so nothing ticks or reports after the page is gone.
 */
package com.app.quba.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.mediation.ActivityStack;
import ad.mediation.LoginLauncher;
import ad.mediation.LoginManager;
import ad.mediation.ToastUtil;

/**
 * The draw-video ad page: a full-page video ad of the position code plays while the reward counts
 * down; at 0 the server credits the video. Leaving earlier asks first (showDrawExitDialog).
 * mode 1 comes from a red packet, 2 from a task video.
 */
public class DrawAdActivity extends QubaBaseActivity {
    public static final int WATCH_SECONDS = 15;
    public int code;
    public int mode;
    /**
     * Starts at the full count, so a back press before the ad loads still opens the exit dialog.
     */
    public int secondsLeft = WATCH_SECONDS;
    public CountDownTimer timer;

    public static void start(int code, String title, String subTitle, String rewardTip, int mode) {
        // Starts from whatever ActivityStack last recorded as the front activity, so some activity
        // must have been created or resumed first.
        Activity activity = ActivityStack.getInstance().getActivity();
        activity.startActivity(new Intent(activity, DrawAdActivity.class).putExtra("code", code).putExtra("title", title)
                .putExtra("sub_title", subTitle).putExtra("reward_tip", rewardTip).putExtra("mode", mode));
    }

    @Override
    public String getPageName() {
        return "p_draw_ad";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_ad);
        // Without these extras the fallback code and mode 2, the task video, are used.
        code = getIntent().getIntExtra("code", 23100);
        mode = getIntent().getIntExtra("mode", 2);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_sub_title)).setText(getIntent().getStringExtra("sub_title"));
        final TextView countdown = findViewById(R.id.tv_countdown);
        final ViewGroup container = findViewById(R.id.draw_container);
        KsAdSDK.getLoadManager().loadDrawAd(new KsScene.Builder(code).build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                // On a load error no timer is created, so the page closes without reporting
                // anything.
                ToastUtil.show(DrawAdActivity.this, "暂无视频，请稍后再试");
                finish();
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> adList) {
                // Only the first ad in the returned list is shown.
                container.addView(adList.get(0).getDrawView(DrawAdActivity.this));
                timer = new CountDownTimer(WATCH_SECONDS * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up to whole seconds: with 14200 ms left, (14200 + 999) / 1000 =
                        // 15, so the label never reads 0 while time remains.
                        secondsLeft = (int) ((millisUntilFinished + 999) / 1000);
                        countdown.setText(secondsLeft + "秒后领取奖励");
                    }

                    @Override
                    public void onFinish() {
                        secondsLeft = 0;
                        countdown.setText(getIntent().getStringExtra("reward_tip"));
                        // Mode 1 is reported as redpacket_ad_video and any other mode as draw_ad,
                        // with the position code sent as text.
                        LoginManager.getInstance().reportVideoReward(mode == 1 ? "redpacket_ad_video" : "draw_ad", String.valueOf(code), null);
                    }
                }.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (secondsLeft > 0) {
            // mode - 1 maps mode 1 and 2 to 0 and 1 for the dialog; the page itself stays open
            // here.
            LoginLauncher.showDrawExitDialog(secondsLeft, mode - 1).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // timer is still null if the ad never loaded.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
