/*
 * Top section of the task page: shows coin and cash balances, opens the coin detail and withdraw
 * screens, and drives a row of RedPacketView children. updateData binds the balances and, when a
 * packet list exists, starts a countdown and binds each packet to a view with a
 * RedPacketClickListener. The timer ticks the packet objects every second and rebinds the views.
 * It is a static field, so starting one cancels an earlier timer from any instance. The click
 * listener and its callback read and write the requesting flag and the dialog.
 */
package com.app.quba.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.mediation.LoginManager;
import ad.mediation.Logger2;
import common.RedPacket;
import ad.mediation.RedTaskItem;

import com.app.quba.mainhome.mine.CoinDetailActivity;
import com.app.quwanba.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 任务页顶部view
 */
public class TaskHeadView extends LinearLayout {

    /**
     * Set before an open-packet request and cleared by RedPacketRequestCallback. While it is true,
     * packet taps are ignored.
     */
    public AtomicBoolean requesting = new AtomicBoolean(false);
    public static CountDownTimer countDownTimer;
    public LinearLayout redContainer;
    public Dialog dialog;

    public TaskHeadView(Context context) {
        this(context, null);
    }

    public TaskHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_task_head, this);
        redContainer = (LinearLayout) findViewById(R.id.ll_red_container);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findViewById(R.id.ll_income_coin).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int argument selects the detail page: 0 from the coin block and 1 from the
                // cash block.
                CoinDetailActivity.start(getContext(), 0);
            }
        });
        findViewById(R.id.ll_income_cash).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CoinDetailActivity.start(getContext(), 1);
            }
        });
        findViewById(R.id.tv_withdraw).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.switchTab("key_person_center");
            }
        });
    }

    /**
     * 更新红包展示状态
     */
    public final void updateRedPackets(List<RedPacket> redPackets) {
        Logger2.log("TaskHeadView", "updateTimeView=" + redContainer.getChildCount());
        // i walks the data and j walks the container's children. i advances only when a
        // RedPacketView is found, so other children are skipped. Example: with children [divider,
        // packet, packet] and two packets, packet 0 binds to child 1 and packet 1 to child 2.
        // Extra views or extra packets are left untouched.
        for (int i = 0, j = 0; i < redPackets.size() && j < redContainer.getChildCount(); j++) {
            View view = redContainer.getChildAt(j);
            if (view instanceof RedPacketView) {
                final RedPacketView timeView = (RedPacketView) view;
                RedPacket redEntity = redPackets.get(i);
                timeView.bindData(redEntity);
                // A new listener on each bind captures the current entity and its list index. The
                // callback later uses that index to pick the ad type.
                timeView.setOnClickListener(new RedPacketClickListener(this, redEntity, i));
                i++;
            }
        }
    }

    /**
     * 更新界面数据
     */
    public void updateData(RedTaskItem entity) {
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        ((TextView) findViewById(R.id.tv_coin)).setText("" + LoginManager.userInfo.coinBalance);
        ((TextView) findViewById(R.id.tv_cash)).setText("" + LoginManager.userInfo.cash);
        Logger2.log("TaskHeadView", "updateData entity == null ? " + (entity != null && entity.redPacketList != null));
        if (entity != null && entity.redPacketList != null) {
            startCountdown(entity.redPacketList);
            updateRedPackets(entity.redPacketList);
        }

    }

    /**
     * 开始计时
     *
     * @param redPackets
     */
    public void startCountdown(List<RedPacket> redPackets) {
        // Finds the smallest positive countdown, with Long.MAX_VALUE meaning none was found.
        // Example: countdowns [0, 30, 12] give 12, so the timer runs 12 seconds with a tick each
        // second.
        long leftTimes = Long.MAX_VALUE;
        for (int i = 0; i < redPackets.size(); i++) {
            int time = redPackets.get(i).countdown;
            if (time < leftTimes && time > 0) {
                leftTimes = time;
            }
        }
        // Any earlier timer is cancelled even when no new one starts, so a list whose packets are
        // all ready stops ticking.
        cancelCountdown();

        if (leftTimes > 0 && leftTimes != Long.MAX_VALUE) {
            Logger2.log("TaskHeadView", "startCountTimer leftTime " + leftTimes);
            // Countdown values are treated as seconds and scaled here to milliseconds.
            countDownTimer = new CountDownTimer(leftTimes * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    for (int k = 0; k < redPackets.size(); k++) {
                        synchronized (redPackets) {
                            redPackets.get(k).tick();
                            updateRedPackets(redPackets);
                        }
                    }
                    // remainingTime is static, so it holds the last reading from whichever timer
                    // ticked most recently.
                    remainingTime = millisUntilFinished;
                    Logger2.log("TaskHeadView", "CountDownTimer countdown" );
                }

                @Override
                public void onFinish() {
                    for (int k = 0; k < redPackets.size(); k++) {
                        synchronized (redPackets) {
                            redPackets.get(k).tick();
                            updateRedPackets(redPackets);
                        }
                    }
                }
            }.start();
        }
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The static timer would keep this view and its Activity alive; a rebind starts it again.
        cancelCountdown();
    }

    public static long remainingTime;

}
