/*
 * Shows a prize wheel whose slices, remaining spins, reward list and texts come from the server's
 * wheel info. onCreate loads that info with the loading dialog; the first response builds the
 * wheel, and later reloads refresh only the count and texts. A pointer tap goes to handleStart,
 * which either reloads and shows a no-chance tip or calls requestDraw; the draw result is kept in
 * drawResult, mapped to a wheel slot by computeRotateTarget, and shown when the spin ends. The
 * shared StartCallback calls handleStart again when a result or extra-reward dialog is dismissed,
 * so the next spin can follow on. Tapping a reward-list item claims that level's reward through
 * sendDrawRequest.
 */
package com.app.quba.luckywheelnew;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.Analytics;
import ad.mediation.ActivityStack;
import ad.mediation.ClickGuard;
import ad.mediation.DensityUtil;
import common.DrawResult;
import ad.mediation.Logger2;
import ad.mediation.LoadingDialog;
import ad.mediation.LoginManager;
import ad.mediation.ApiClient;
import ad.mediation.LoginLauncher;
import ad.mediation.ResultCallback;
import common.RotateListener;
import ad.mediation.ToastUtil;
import common.WheelAdapter;
import common.WheelDrawHelper;
import common.WheelInfo;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quba.luckywheel.view.RollingTipView;
import com.app.quba.luckywheel.view.WheelSurfView;
import com.app.quba.luckywheelnew.view.WheelStartView;
import com.app.quba.luckywheelnew.view.WheelSurfNewView;
import com.app.quba.task.AnswerMoneyActivity;
import com.app.quba.view.TitleBar;
import com.app.quwanba.R;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LuckyWheelNewActivity extends QubaBaseActivity implements View.OnClickListener {

    public WheelSurfNewView wheelView;
    public TitleBar titleBar;
    /**
     * Last animator reported by the wheel; requestDraw and rotateToResult check it so a new spin
     * cannot start while one is running.
     */
    public ValueAnimator rotateAnimator;
    public WheelAdapter adapter;
    public RecyclerView recyclerView;
    public TextView currentTotalCountTip;
    public TextView everyMondayTip;
    public RollingTipView rollingTipView;
    public LoadingDialog loadingDialog;
    public static String TAG = "LuckyWheelNewActivity";

    /**
     * Uses the activity that ActivityStack reports as current both to build the intent and to
     * start it.
     */
    public static void launch() {
        Intent intent = new Intent(ActivityStack.getInstance().getActivity(), LuckyWheelNewActivity.class);
        ActivityStack.getInstance().getActivity().startActivity(intent);
    }

    @Override
    public void applyStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish only asks for the activity to close; the steps below still run.
        if (!LoginManager.isLoggedIn()) {
            AppWXLoginActivity.startWxAuth(ActivityStack.getInstance().getActivity());
            finish();
        }
        setContentView(R.layout.activity_lucky_wheel_new);

        loadingDialog = new LoadingDialog(this);
        bindViews();
        bindClickListeners();
        initRecyclerView();
        loadWheelInfo(true);
    }

    /**
     * A null wheelInfo counts as no spins left, so the info is fetched again before the tip
     * appears.
     */
    public final void handleStart() {
        if (!hasRemainCount()) {
            loadWheelInfo(false);
            WheelDrawHelper.showNoChanceTip();
        } else {
            requestDraw();
        }
    }

    public final void bindClickListeners() {
        musicButton.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
    }

    public TextView musicButton;
    public TextView wheelRewardTitle;
    public TextView wheelRewardSubtitle;
    public LinearLayout ruleLayout;
    public TextView extraRewardTitle;
    public TextView extraRewardTip;

    public final void bindViews() {
        wheelView = findViewById(R.id.wheelSurfView);
        rollingTipView = findViewById(R.id.rollingTipView);
        titleBar = findViewById(R.id.titlebar);
        recyclerView = findViewById(R.id.recyclerView);
        titleBar.applyTheme(false);
        titleBar.setBackgroundColor(Color.parseColor("#01ffffff"));
        currentTotalCountTip = findViewById(R.id.current_total_count_tip_txt);
        everyMondayTip = findViewById(R.id.every_monday_tip_txt);

        wheelRewardTitle = findViewById(R.id.tv_wheel_reward_title);
        wheelRewardSubtitle = findViewById(R.id.tv_wheel_reward_subttile);
        extraRewardTitle = findViewById(R.id.tv_extra_reward_title);
        extraRewardTip = findViewById(R.id.tv_extra_reward_tip);

        musicButton = findViewById(R.id.tv_music_btn);

        ruleLayout = findViewById(R.id.ll_rule);
    }

    public Integer[] colors;

    /**
     * itemDescs, iconDescs and colors are parallel arrays: index i describes slice i of turnList.
     */
    public String[] itemDescs;
    public String[] iconDescs;
    /**
     * renderWheel appends to this list and then replaces it with the rotated copies, so it is
     * built by the single renderWheel call made after the first load.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    public WheelInfo wheelInfo;
    /**
     * One instance is shared by every dialog; it holds the activity through a WeakReference and
     * checks isDestroyed, so a dialog that outlives the screen does not call into a dead activity.
     */
    public StartCallback callback = new StartCallback(this);

    public static class StartCallback implements WheelDrawHelper.Callback {

        public WeakReference<LuckyWheelNewActivity> activityRef;

        public StartCallback(LuckyWheelNewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDismiss() {
            LuckyWheelNewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                activity.handleStart();
            }
        }

        @Override
        public void onRewarded() {
        }

        @Override
        public void onClosed() {
        }
    }

    /**
     * Returns null when no info or list is loaded or pos is past the end; pos is an index into
     * turnList.
     */
    public final WheelInfo.TurnItem getTurnItem(int pos) {
        if (wheelInfo != null && wheelInfo.turnList != null && wheelInfo.turnList.size() > pos) {
            return wheelInfo.turnList.get(pos);
        }
        return null;
    }

    /**
     * Only a week_remain above zero counts as a spin left.
     */
    public final boolean hasRemainCount() {
        if (wheelInfo != null && wheelInfo.week_remain > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns without change when there are no slices. Each slice's color and icon come from the
     * first type check it matches, and the three red-packet kinds share one color and drawable.
     */
    public void renderWheel(WheelInfo wheelInfo) {
        if (wheelInfo == null || wheelInfo.turnList == null || wheelInfo.turnList.size() == 0) {
            return;
        }
        List<WheelInfo.TurnItem> turnItemList = new ArrayList<>();
        turnItemList.addAll(wheelInfo.turnList);
        int length = turnItemList.size();
        itemDescs = new String[length];
        iconDescs = new String[length];
        colors = new Integer[length];

        for (int i = 0; i < length; i++) {
            WheelInfo.TurnItem item = turnItemList.get(i);
            if (item.isGold()) {
                colors[i] = Color.parseColor("#ffffff");
                bitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.img_luky_wheel_gold_3));
            } else if (item.isRedPacket()) {
                colors[i] = Color.parseColor("#fff7b2");
                bitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.img_luky_wheel_red_packet));
            } else if (item.isWithdraw()) {
                colors[i] = Color.parseColor("#ffffff");
                bitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.img_luky_wheel_with_draw));
            } else if (item.isGoldRedPacket()) {
                colors[i] = Color.parseColor("#fff7b2");
                bitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.img_luky_wheel_red_packet));
            } else if (item.isCashRedPacket()) {
                colors[i] = Color.parseColor("#fff7b2");
                bitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.img_luky_wheel_red_packet));
            }
            itemDescs[i] = item.desc;
            iconDescs[i] = item.icon_desc;
        }

        // Each icon is turned to its slice's angle; with 8 slices, icon 2 is turned 90 degrees.
        bitmaps = WheelSurfView.createRotatedBitmaps(bitmaps);

        WheelSurfNewView.Config config = new WheelSurfNewView.Config();
        // typeNum equals the slice count, so the wheel draws one slice per turnList entry.
        config.setColors(colors)
                .setDeses(itemDescs)
                .setIconDeses(iconDescs)
                .setIcons(bitmaps)
                .setType(1)
                .setTypeNum(length)
                .setTextColor(Color.parseColor("#EC0000"))
                .setIconTextSize(DensityUtil.dp2px(this, 14.0F))
                .setTextSize(DensityUtil.dp2px(this, 10.0F))
                .build();
        showRemainCount(wheelInfo.week_remain);
        wheelView.setConfig(config);
        wheelView.setRotateListener(new RotateListener() {

            @Override
            public void rotateEnd(int endPosition, String giftInfo) {
                Logger2.log(TAG, "rotateEnd: endPosition:" + endPosition);
                // Wheel positions are 1-based, so subtracting one gives the turnList index. The
                // item only confirms the slot exists; the dialog shows drawResult, which
                // requestDraw stored before the spin.
                WheelInfo.TurnItem turnItem = getTurnItem(endPosition - 1);
                if (turnItem == null) return;
                WheelDrawHelper.showDrawResult(drawResult, callback);

                LoginManager.getInstance().refresh();
            }

            @Override
            public void rotating(ValueAnimator animator) {
                // Kept so requestDraw and rotateToResult can refuse a new spin while this one is
                // still running.
                rotateAnimator = animator;
            }

            @Override
            public void rotateBefore(View view) {
                handleStart();
            }
        });
    }

    public DrawResult drawResult;

    /**
     * Maps the server's slot index to the wheel's 1-based position, counted in the opposite
     * direction: with 8 slices, 0 gives 1, 1 gives 8 and 3 gives 6. Returns -1 when no slices are
     * loaded, and rotateToResult then does not spin.
     */
    public final int computeRotateTarget(int randomPositon) {
        Logger2.log(TAG, "rotateBefore: randomPositon:" + randomPositon);
        if (wheelInfo == null || wheelInfo.turnList == null || wheelInfo.turnList.size() == 0) {
            return -1;
        }
        if (randomPositon == 0) {
            return 1;
        }
        return wheelInfo.turnList.size() - randomPositon + 1;
    }

    /**
     * Spins only when the user is logged in, the tap is not a fast repeat and no spin is running.
     */
    public final void rotateToResult(DrawResult result) {
        Analytics.onEvent("start_lucky_draw");
        if (!LoginManager.isLoggedIn()) {
            AppWXLoginActivity.startWxAuth(ActivityStack.getInstance().getActivity());
            return;
        }
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (rotateAnimator == null || (rotateAnimator != null && !rotateAnimator.isRunning())) {
            int endPosition = computeRotateTarget(result.pos);

            Logger2.log(TAG, "rotateBefore: endPosition:" + endPosition);
            if (endPosition >= 1) {
                wheelView.rotateTo(endPosition);
            }
        }
    }

    public final void requestDraw() {
        // A tap while the wheel still turns asks for no draw, so the server spends no spin and
        // drawResult stays the one the wheel is turning to.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            return;
        }
        // On success the wheel spins to the result and the info is reloaded with false, so the
        // remaining count updates without rebuilding the wheel.
        loadingDialog.show();
        ResultCallback<DrawResult> callback = new ResultCallback<DrawResult>() {

            @Override
            public void onSuccess(DrawResult result) {
                loadingDialog.dismiss();
                drawResult = result;
                rotateToResult(result);
                loadWheelInfo(false);
            }

            @Override
            public void onFailure(int code, String message) {
                loadingDialog.dismiss();
                ToastUtil.show(LuckyWheelNewActivity.this, message);
            }

        };
        // The anonymous TypeToken subclass keeps the generic wrapper type at runtime, which Gson
        // needs to parse the response into DrawResult.
        callback.setTypeToken(new TypeToken<ResultCallback.ResultWrapper<DrawResult>>() {
        });
        ApiClient.getInstance().getService().luckyDraw().enqueue(callback);
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The weekly reward list scrolls horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WheelAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * loading both shows the dialog and chooses a full wheel build instead of a count-only
     * refresh; dismiss runs on success and on failure either way.
     */
    public final void loadWheelInfo(boolean loading) {
        if (loading) {
            loadingDialog.show();
        }
        ResultCallback<WheelInfo> callback = new ResultCallback<WheelInfo>() {

            @Override
            public void onSuccess(WheelInfo wheelInfo) {
                loadingDialog.dismiss();
                LuckyWheelNewActivity.this.wheelInfo = wheelInfo;
                if (loading) {
                    renderWheel(wheelInfo);
                } else {
                    showRemainCount(wheelInfo.week_remain);
                }
                // These fields are read from every successful response, including the count-only
                // reloads after each draw.
                rollingTipView.setData(wheelInfo.marks);
                currentTotalCountTip.setText(wheelInfo.current_total_count_tip);
                everyMondayTip.setText(wheelInfo.every_monday_tip);
                adapter.setData(wheelInfo.week_reward, wheelInfo.cur_reward_count, 0);

                musicButton.setText(wheelInfo.wheel_reward_desc.btnStr);
                wheelRewardTitle.setText(wheelInfo.wheel_reward_desc.title);
                wheelRewardSubtitle.setText(wheelInfo.wheel_reward_desc.subTitle);
                extraRewardTitle.setText(wheelInfo.wheel_reward_desc.rewardTitle);
                // rewardTips is parsed as HTML before it is shown.
                extraRewardTip.setText(Html.fromHtml((wheelInfo.wheel_reward_desc.rewardTips)));
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(LuckyWheelNewActivity.this, message);
                loadingDialog.dismiss();
            }
        };
        callback.setTypeToken(new TypeToken<ResultCallback.ResultWrapper<WheelInfo>>() {
        });
        ApiClient.getInstance().getService().getWheelInfo().enqueue(callback);
        // Set again on every call, each time replacing the previous listener with the same
        // behavior.
        adapter.setOnItemClickListener(new WheelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                sendDrawRequest(position);
            }
        });
    }

    /**
     * position indexes wheelInfo.week_reward, the same list given to the adapter, so wheelInfo
     * must already be loaded. On success the counts are reloaded and the extra-reward dialog uses
     * the shared callback, so dismissing it goes on to handleStart.
     */
    public final void sendDrawRequest(int position) {
        loadingDialog.show();
        ResultCallback<DrawResult> callback = new ResultCallback<DrawResult>() {

            @Override
            public void onSuccess(DrawResult result) {
                loadingDialog.dismiss();
                loadWheelInfo(false);
                WheelDrawHelper.showExtraReward(result, LuckyWheelNewActivity.this.callback);
            }

            @Override
            public void onFailure(int code, String message) {
                loadingDialog.dismiss();
                ToastUtil.show(LuckyWheelNewActivity.this, message);
            }

        };
        callback.setTypeToken(new TypeToken<ResultCallback.ResultWrapper<DrawResult>>() {
        });
        ApiClient.getInstance().getService().receiveLevelReward(wheelInfo.week_reward.get(position).needLevel).enqueue(callback);
    }

    /**
     * Builds a new start view each time and hands it to the wheel in place of the previous one.
     */
    public final void showRemainCount(int lastCount) {
        WheelStartView startView = new WheelStartView(this);
        startView.setRemainCount(lastCount);
        wheelView.setStartView(startView);
    }

    @Override
    public String getPageName() {
        return "page_lucky_wheel_new";
    }

    @Override
    public boolean shouldHandleTouch(MotionEvent ev) {
        return false;
    }

    /**
     * The rule entries are joined with a blank line between them and none after the last; ["A",
     * "B"] gives "A\n\nB". An empty list still opens the dialog with an empty message.
     */
    @Override
    public void onClick(View v) {
        if (v == musicButton) {
            AnswerMoneyActivity.startAnswerMoney(this);
        } else if (v == ruleLayout) {
            if (wheelInfo != null && wheelInfo.rules != null) {
                String messageStr = "";
                for (int i = 0; i < wheelInfo.rules.size(); i++) {
                    if (i == wheelInfo.rules.size() - 1) {
                        messageStr += wheelInfo.rules.get(i);
                    } else {
                        messageStr += wheelInfo.rules.get(i) + "\n\n";
                    }
                }
                LoginLauncher.showWheelRulesDialog(messageStr);
            }
        }
    }
}
