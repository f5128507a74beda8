/*
 * Shows the withdrawal page: the user's cash balance and coin count, two grids of withdrawal
 * options (cash and coin), per-option tips, a progress bar and an optional countdown, with the
 * chosen option submitted through WithdrawLauncher. requestWithdrawConfig fetches the config,
 * falling back to a bundled asset, and parseConfig turns it into a WithdrawConfig that bindConfig
 * pushes into the views and adapters. The selected* fields hold the single current choice across
 * both grids; item selection, default selection and config reloads all rewrite them and then call
 * renderTips, updateProgress and startCountdown. The config is reloaded when the view is created,
 * when the page becomes visible and when a ConfigEvent with code 0 arrives, and the timer is
 * cancelled when the page is hidden or its view destroyed.
 */
package ad.mediation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.SettingActivity;
import com.app.quba.base.QubaApplication;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quba.personal.MoneyTextView;
import com.app.quba.personal.WithdrawRecordActivity;
import com.app.quba.task.AnswerMoneyActivity;
import com.app.quwanba.R;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 提现
 **/
public class WithdrawFragment extends BaseFragment implements LoginManager.LoginResultListener {
    /**
     * Set to true when the withdraw button gets a click or long-click through an accessibility
     * action; it is passed to both ButtonEffects.playEffect and WithdrawLauncher.launch, and
     * nothing in this class sets it back to false.
     */
    public boolean clickedByAccessibility = false;
    public WithdrawAdapter cashAdapter;
    public RecyclerView cashRecyclerView;
    public MoneyTextView balanceText;
    public WithdrawAdapter coinAdapter;
    public RecyclerView coinRecyclerView;
    public MoneyTextView coinText;
    public MoneyTextView coinTextSecondary;
    public TextView cashTaskDesc;
    public TextView coinTaskDesc;
    public TextView withdrawTipsText;
    public Button withdrawButton;
    public Typeface pageTypeface;
    /**
     * Null until parseConfig succeeds; bindConfig, updateProgress and the selection handlers all
     * read it, so they must only run after a successful parse.
     */
    public WithdrawConfig config;
    public LinearLayout cashContinueTipsLayout;
    public LinearLayout coinContinueTipsLayout;
    public View rootView;
    public ProgressBar cashProgressBar;
    public TextView cashProgressText;
    public ProgressBar coinProgressBar;
    public TextView coinProgressText;
    public NestedScrollView scrollContainer;

    public TextView userIdText;
    public TextView levelText;
    public ImageView avatarView;
    /**
     * -1 means no option has been chosen yet, and the withdraw button shows a toast instead of
     * calling doWithdraw in that case.
     */
    public int selectedId = -1;
    /**
     * Position of the chosen option inside the grid named by selectedTab; the countdown timer and
     * updateProgressAndTips both look the item up again by this index.
     */
    public int selectedIndex = 0;
    /**
     * 1 when the chosen option is in the cash grid, 2 when it is in the coin grid, and -1 before
     * any choice; renderTips and updateProgress use the same values to pick which set of views to
     * update.
     */
    public int selectedTab = -1;
    public int selectedAmount;
    public TextView guessSongText;
    public TextView countdownText;
    public LinearLayout cashTipsLayout;
    public LinearLayout coinTipsLayout;
    /**
     * Key of the withdraw group (normal or coin) that the chosen option belongs to, sent along
     * with the amount and id when withdrawing.
     */
    public String selectedKey;
    /**
     * At most one timer is kept here; startCountdown and cancelCountdown replace or clear it.
     */
    public CountDownTimer countdownTimer;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A non-null action on the chosen item blocks the withdrawal: doWithdraw shows its message and
     * returns.
     */
    public WithdrawConfig.Data.WithdrawItem.RewardAction selectedAction;

    /**
     * Requires config to be non-null. Coins are shown with their yuan equivalent by dividing by
     * 10000 to two decimals, so 25000 coins display as " = 2.50元".
     */
    public final void bindConfig(){
        balanceText.setText(config.balance + "元");
        cashTaskDesc.setText(config.normalWithdraw.desc);
        cashAdapter.setData(config.normalWithdraw.items);

        coinText.setText(String.valueOf(config.coin));
        coinTextSecondary.setText(" = " + NumberUtils.divideToScale(config.coin,
                10000L, 2) + "元");
        coinTaskDesc.setText(config.coinWithdraw.desc);
        coinAdapter.setData(config.coinWithdraw.items);
        withdrawTipsText.setText(Html.fromHtml(config.explains));

    }

    /**
     * Picks the first coin option when nothing is selected yet, and does nothing once a selection
     * exists, so a config reload keeps the user's choice. If the coin list is empty or null,
     * get(0) throws and the exception is swallowed after selectedIndex and selectedTab have
     * already been set.
     */
    public final void selectDefaultCoinItem() {
        try {
            // Only acts when config is loaded and no tab has been chosen, so a later reload does
            // not override the user's current selection.
            if (config != null && selectedTab == -1) {
                if (coinAdapter.getData() != null) {
                    coinAdapter.setSelectedPosition(0);
                    // Clearing the cash grid's highlight keeps a single highlighted option across
                    // both grids.
                    cashAdapter.setSelectedPosition(-1);
                }
                selectedIndex = 0;
                selectedTab = 2;
                selectedId = coinAdapter.getData().get(0).id;
                selectedAmount = coinAdapter.getData().get(0).amount;
                selectedKey = config.coinWithdraw.key;
                selectedAction = coinAdapter.getData().get(0).action;
                renderTips(coinAdapter.getData().get(0).tips, selectedTab);
                // No countdown is started here because startCountdown only runs for the cash tab.
                updateProgress(coinAdapter.getData().get(0).progress.key, coinAdapter.getData().get(0).progress.total, selectedTab);
            }
        } catch (Exception e) {
        }
    }

    public final void setupClickListeners(){

        // The delegate only records that the action came from an accessibility service and then
        // lets the default handling run, so the click listener below still fires.
        withdrawButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // remember clicks triggered through accessibility services
                if (AccessibilityNodeInfoCompat.ACTION_CLICK == action || AccessibilityNodeInfoCompat.ACTION_LONG_CLICK == action) {
                    clickedByAccessibility = true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        withdrawButton.setOnTouchListener(new PressAlphaTouchListener());
        // Login comes first: logged-out users are sent to the WeChat auth screen whatever they
        // selected.
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    AppWXLoginActivity.startWxAuth(getActivity());
                } else {
                    if (selectedId == -1) {
                        Toast.makeText(QubaApplication.getContext(), "请选择提现金额", Toast.LENGTH_LONG).show();
                    } else {
                        doWithdraw();
                    }
                }
            }
        });
        // Settings, the user info area and the withdraw record all need login; tapping the user
        // info area while logged in does nothing.
        rootView.findViewById(R.id.rl_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    AppWXLoginActivity.startWxAuth(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
            }
        });
        rootView.findViewById(R.id.layout_user_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    AppWXLoginActivity.startWxAuth(getActivity());
                }
            }
        });

        rootView.findViewById(R.id.cash_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    AppWXLoginActivity.startWxAuth(getActivity());
                } else {
                    WithdrawRecordActivity.start(getActivity());
                }
            }
        });

        guessSongText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent("guess_song_by_withdrawChance");
                AnswerMoneyActivity.startAnswerMoney(getActivity());
            }
        });
    }

    /**
     * Called at view creation and on every login result. When logged out, the level is hidden and
     * an empty URL is passed so the loader shows the default avatar.
     */
    public final void refreshUserInfo() {
        if (LoginManager.isLoggedIn()) {
            levelText.setVisibility(View.VISIBLE);
            String url = LoginManager.userInfo.avatarUrl;
            levelText.setText("等级：" + LoginManager.userInfo.getLevel());
            ImageLoader.load(avatarView, url, R.drawable.avatar_default_icon);
            userIdText.setText(LoginManager.userInfo.userId);
        } else {
            levelText.setText("等级：--");
            levelText.setVisibility(View.GONE);
            userIdText.setText("登录/注册");
            ImageLoader.load(avatarView, "", R.drawable.avatar_default_icon);
        }
    }

    /**
     * withdrawType 1 fills the cash progress views and any other value fills the coin ones. The
     * current value is taken from config according to the type key, capped at the total, and shown
     * as a percentage. For example, progress 456 of 1000 gives 45.6, shown truncated as "45%",
     * while 3 of 1000 gives 0.3, shown with two decimals as "0.30%".
     */
    public final void updateProgress(String type, int totalProgress, int withdrawType) {
        int progress = 0;
        Logger2.log("WithdrawFragment", "addProgress type=" + type + "need=" + totalProgress+"withdrawType="+withdrawType);
        if (withdrawType==1) {
            // "type" and "level" both read config.level. An unknown key leaves progress at 0.
            if ("type".equals(type)) {
                progress = config.level;
            } else if ("loginDay".equals(type)) {
                progress = config.loginDay;
            } else if ("money".equals(type)) {
                // Balance is scaled by 10000 so a fractional balance can be compared with an
                // integer total; a balance of 0.3 becomes 3000.
                progress = (int) (config.balance * 10000.0);
            } else if ("level".equals(type)) {
                progress = config.level;
            } else if("withdrawChance".equals(type)){
                progress=config.musicProcess;
            }
            Logger2.log("WithdrawFragment", "addProgress progress=" + progress + "totalProgress=" + totalProgress);
            // Capping keeps the bar and text at 100% when the user has passed the target; for
            // example, 1500 of 1000 shows as 1000 of 1000.
            if(progress>=totalProgress){
                progress=totalProgress;
            }
            float p=progress*100f/totalProgress;
            if (p < 1) {
                DecimalFormat df = new DecimalFormat("0.00");
                String re_data =df.format(p);
                cashProgressText.setText(re_data+"%");
            }else {
                cashProgressText.setText((int)p+"%");
            }
            // The bar's max is the raw total rather than 100, so setProgress takes the same units
            // as the config values.
            cashProgressBar.setMax(totalProgress);
            cashProgressBar.setProgress(progress);
        }else {
            if ("type".equals(type)) {
                progress = config.level;
            } else if ("loginDay".equals(type)) {
                progress = config.loginDay;
            } else if ("coin".equals(type)) {
                progress = config.coin;
            } else {
                // For an unknown coin key, progress stays at 0 against a total of 100, so the coin
                // bar shows "0.00%".
                totalProgress=100;
            }
            Logger2.log("WithdrawFragment", "addProgress2 progress=" + progress + "totalProgress=" + totalProgress);
            if(progress>=totalProgress){
                progress=totalProgress;
            }
            float pp=progress*100f/totalProgress;
            if (pp < 1) {
                DecimalFormat df = new DecimalFormat("0.00");
                String re_data_df =df.format(pp);
                coinProgressText.setText(re_data_df+"%");
            }else {
                coinProgressText.setText((int)pp+"%");
            }
            coinProgressBar.setMax(totalProgress);
            coinProgressBar.setProgress(progress);
        }
    }

    /**
     * Three-column grid that is laid out inside the outer NestedScrollView; disabling its own
     * nested scrolling lets the outer container do all the scrolling.
     */
    public final void setupCashList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        cashRecyclerView.setLayoutManager(layoutManager);
        cashAdapter = new WithdrawAdapter(getActivity());
        cashRecyclerView.setAdapter(cashAdapter);
        cashRecyclerView.setHasFixedSize(true);
        cashRecyclerView.setNestedScrollingEnabled(false);
        // Selecting a cash option clears the coin grid's highlight, copies the item's id, amount,
        // action and the normal group's key into the selected fields, refreshes tips, countdown
        // and progress, logs the item's tag as an analytics event, and scrolls to the top. Any
        // exception, such as an out-of-range position, is only logged.
        cashAdapter.setOnItemSelectListener(new WithdrawAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                try {
                    if (cashAdapter.getData() != null) {
                        cashAdapter.setSelectedPosition(position);
                        coinAdapter.setSelectedPosition(-1);
                        selectedIndex = position;
                        selectedTab = 1;
                        selectedId = cashAdapter.getData().get(position).id;
                        selectedAmount = cashAdapter.getData().get(position).amount;
                        selectedKey = config.normalWithdraw.key;
                        selectedAction = cashAdapter.getData().get(position).action;
                        List<String> tips = cashAdapter.getData().get(position).tips;
                        renderTips(tips, selectedTab);
                        // Must come after selectedTab and selectedIndex are set, because
                        // startCountdown reads both to find the item and decide whether to run.
                        startCountdown(cashAdapter.getData().get(position).countdown);
                        updateProgress(cashAdapter.getData().get(position).progress.key, cashAdapter.getData().get(position).progress.total, selectedTab);
                        Analytics.onEvent(cashAdapter.getData().get(position).tag);
                        scrollContentTo(false);
                    }
                } catch (Exception e) {
                    Logger2.log("WithdrawFragment", "cash onItemSelected error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Same grid setup as the cash list. Selecting a coin option cancels any cash countdown, since
     * countdowns only belong to cash options, and scrolls to the bottom where the coin section
     * sits.
     */
    public final void setupCoinList() {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        coinRecyclerView.setLayoutManager(layoutManager);
        coinAdapter = new WithdrawAdapter(getActivity());
        coinRecyclerView.setAdapter(coinAdapter);
        coinRecyclerView.setHasFixedSize(true);
        coinRecyclerView.setNestedScrollingEnabled(false);
        coinAdapter.setOnItemSelectListener(new WithdrawAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                try {
                    if (coinAdapter.getData() != null) {
                        coinAdapter.setSelectedPosition(position);
                        cashAdapter.setSelectedPosition(-1);
                    }
                    // These assignments run even when the data is null; the get call below then
                    // throws and is caught, leaving selectedIndex and selectedTab updated but the
                    // rest unchanged.
                    selectedIndex = position;
                    selectedTab = 2;
                    cancelCountdown();
                    selectedId = coinAdapter.getData().get(position).id;
                    selectedAmount = coinAdapter.getData().get(position).amount;
                    selectedKey = config.coinWithdraw.key;
                    selectedAction = coinAdapter.getData().get(position).action;
                    List<String> tips = coinAdapter.getData().get(position).tips;
                    renderTips(tips, selectedTab);
                    updateProgress(coinAdapter.getData().get(position).progress.key, coinAdapter.getData().get(position).progress.total, selectedTab);
                    scrollContentTo(true);
                } catch (Exception e) {
                    Logger2.log("WithdrawFragment", "onItemSelected error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Asynchronous; the callback feeds either the server response or the bundled
     * "withdraw_info.json" into parseConfig. The asset is used when the response code is not 1,
     * when the response is not valid JSON, or when the request fails.
     */
    public final void requestWithdrawConfig() {
        ApiClient.getInstance().getService().withdrawConfig().enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    Logger2.debug("WithdrawFragment", "getWithdrawConfig=" + json);
                    JSONObject responseJson = new JSONObject(json);
                    // fall back to the bundled config when the server reports an error
                    if (responseJson.optInt("code") != 1) {
                        parseConfig(LoginManager.readAssetText("withdraw_info.json", getActivity()));
                    } else {
                        parseConfig(json);
                    }
                } catch (Exception e) {
                    parseConfig(LoginManager.readAssetText("withdraw_info.json", getActivity()));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                parseConfig(LoginManager.readAssetText("withdraw_info.json", getActivity()));
            }
        });
    }

    /**
     * Only a payload whose "code" is 1 is applied, so a fallback asset with any other code leaves
     * the page unchanged. Binding must come before the selection steps because those read the
     * adapters' freshly set data.
     */
    public final void parseConfig(String json) {
        try {
            Logger2.log("WithdrawFragment", "json=" + json);
            JSONObject root = new JSONObject(json);
            if (root.optInt("code") == 1) {
                config = new Gson().fromJson(root.optJSONObject("data").toString(), WithdrawConfig.class);
                bindConfig();
                selectDefaultCoinItem();
                updateProgressAndTips();
                // scrollContentTo(true) runs here only when selectDefaultCoinItem did not set a
                // tab.
                if (selectedTab == -1) {
                    scrollContentTo(true);
                }
            }
        } catch (Exception e) {
            Logger2.log("WithdrawFragment", "doSuccess error:" + e.getMessage());
        }
    }

    /**
     * Reapplies the current selection to freshly bound data after a reload. The coin item at
     * selectedIndex is used as the default, and its tips, progress and action are replaced by the
     * cash item's when selectedTab is 1. Each of the two steps catches and logs its own exceptions
     * so a failure in one still lets the other run.
     */
    public final void updateProgressAndTips() {
        String type = "";
        List<String> tipList = new ArrayList<String>();
        int total = 1;
        try {
            if (selectedTab == -1) {
                return;
            }
            // Both lists are indexed with the same selectedIndex, so a range check is needed for
            // each list; an out-of-range index keeps the empty tips, blank type and total of 1.
            if (selectedIndex < coinAdapter.getData().size()) {
                tipList.clear();
                tipList.addAll(coinAdapter.getData().get(selectedIndex).tips);
                type = coinAdapter.getData().get(selectedIndex).progress.key;
                total = coinAdapter.getData().get(selectedIndex).progress.total;
                selectedAction = coinAdapter.getData().get(selectedIndex).action;
            }
            if (selectedTab == 1) {
                if (selectedIndex < cashAdapter.getData().size()) {
                    tipList = cashAdapter.getData().get(selectedIndex).tips;
                    type = cashAdapter.getData().get(selectedIndex).progress.key;
                    total = cashAdapter.getData().get(selectedIndex).progress.total;
                    selectedAction = cashAdapter.getData().get(selectedIndex).action;
                }
            }
            renderTips(tipList, selectedTab);
            updateProgress(type, total, selectedTab);

        } catch (Exception e) {
            Log.e("WithdrawFragment", "updateProgress error:" + e.getMessage());
        }
        try {
            // Called whenever the index is in range for the cash list; startCountdown itself
            // cancels any running timer and returns when the cash tab is not selected.
            if (selectedIndex < cashAdapter.getData().size()) {
                startCountdown(cashAdapter.getData().get(selectedIndex).countdown);
            }
        } catch (Exception e) {
            Log.e("WithdrawFragment", "addCountdown error:" + e.getMessage());
        }

    }

    /**
     * Only the tips container of the given tab is cleared and refilled, and only that tab's tips
     * section is shown. Each string becomes a centred, bold 13dp TextView rendered from HTML, with
     * an 8dp top margin on every entry after the first.
     */
    public final void renderTips(List<String> tipsList, int selectedTab) {
        int index = 0;
        if (selectedTab == 2) {
            coinContinueTipsLayout.removeAllViews();
            cashTipsLayout.setVisibility(View.GONE);
            coinTipsLayout.setVisibility(View.VISIBLE);
        } else {
            cashContinueTipsLayout.removeAllViews();
            cashTipsLayout.setVisibility(View.VISIBLE);
            coinTipsLayout.setVisibility(View.GONE);
        }
        for (String item : tipsList) {
            TextView tips = new TextView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (index != 0) {
                lp.topMargin = DensityUtil.dp2px(getActivity(), 8);
            }
            tips.setGravity(Gravity.CENTER_HORIZONTAL);
            tips.setLayoutParams(lp);
            tips.setLineSpacing(0, 1.2f);
            tips.setText(Html.fromHtml(item));
            tips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
            tips.setTypeface(boldTypeface);
            if (selectedTab == 1) {
                cashContinueTipsLayout.addView(tips);
            } else {
                coinContinueTipsLayout.addView(tips);
            }
            index++;

        }
    }

    /**
     * Posting defers the scroll to a later pass of the main thread, after pending layout, so
     * fullScroll works with the content height that matches the newly bound data.
     */
    public final void scrollContentTo(final boolean toBottom) {
        scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                if (toBottom) {
                    scrollContainer.fullScroll(ScrollView.FOCUS_DOWN);
                } else {
                    scrollContainer.fullScroll(ScrollView.FOCUS_UP);
                }

            }
        });
    }

    public final void startCountdown(final int countdown) {
        // Any running timer is cancelled first, so only one timer at a time decrements the
        // selected item's countdown, and none runs on once another item is selected.
        cancelCountdown();
        if (selectedTab != 1) {
            return;
        }
        // The item is looked up again through selectedIndex, so the countdown parameter only sets
        // the initial display and the timer length. The countdown and guess-song views are only
        // used for items tagged "withdrawChance".
        if (!"withdrawChance".equals(cashAdapter.getData().get(selectedIndex).tag)) {
            countdownText.setVisibility(View.GONE);
            guessSongText.setVisibility(View.GONE);
            return;
        }
        // With no time left, the guess-song link replaces the countdown and shows the item's
        // guessSong text.
        if (countdown <= 0 || cashContinueTipsLayout == null) {
            countdownText.setVisibility(View.GONE);
            guessSongText.setVisibility(View.VISIBLE);
            guessSongText.setText(cashAdapter.getData().get(selectedIndex).guessSong);
            return;
        }

        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText(TimeFormat.formatSeconds(countdown));
        // The remaining seconds live in the adapter item itself: each tick shows the item's
        // countdown and then decrements it. The value therefore carries over when the timer is
        // cancelled and later restarted for the same item, until the config is reloaded.
        countdownTimer = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    countdownText.setText(TimeFormat.formatSeconds(cashAdapter.getData().get(selectedIndex).countdown));
                    cashAdapter.getData().get(selectedIndex).countdown--;
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
            }
        };
        countdownTimer.start();
    }

    /**
     * Reached only when logged in and selectedId is not -1. The selected fields must already
     * describe one option, which every selection path sets together.
     */
    public final void doWithdraw() {
        if (selectedAction != null) {
            LoginLauncher.showToast(selectedAction.message);
            return;
        }
        ButtonEffects.playEffect(clickedByAccessibility);
        WithdrawLauncher.launch(getActivity(), selectedAmount, selectedId, selectedKey, clickedByAccessibility);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before requestWithdrawConfig and setupClickListeners, because it
        // fills the view fields and creates both adapters that the config callback and listeners
        // use.
        rootView = inflater.inflate(R.layout.fragment_withdraw, container, false);
        initViews();
        requestWithdrawConfig();
        setupClickListeners();
        // Registrations made here are undone in onDestroyView, so each view creation pairs with
        // one removal.
        LoginManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoginManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        // Cancelling here stops further ticks once the view is destroyed.
        cancelCountdown();
    }

    public final void initViews() {
        // pageTypeface is loaded before the findViewById block because several text views below
        // are given it right away.
        pageTypeface = Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), "fonts/common_page.ttf");
        Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), "fonts/title_ttf.ttf");
        BalanceAnimator.apply(rootView.findViewById(R.id.cash_title));
        BalanceAnimator.apply(rootView.findViewById(R.id.coin_title));

        countdownText = rootView.findViewById(R.id.tv_countdown);
        guessSongText = rootView.findViewById(R.id.tv_guess_song);
        scrollContainer = rootView.findViewById(R.id.layout_content);
        cashRecyclerView = rootView.findViewById(R.id.cash_recylerview);
        coinRecyclerView = rootView.findViewById(R.id.coin_recyclerview);
        cashTipsLayout = rootView.findViewById(R.id.layout_cash_tips);
        coinTipsLayout = rootView.findViewById(R.id.layout_coin_tips);
        balanceText = rootView.findViewById(R.id.tv_cash_num);
        coinText = rootView.findViewById(R.id.tv_coin_num);
        coinTextSecondary = rootView.findViewById(R.id.tv_coin_num2);
        cashTaskDesc = rootView.findViewById(R.id.tv_cash_task_desc);
        coinTaskDesc = rootView.findViewById(R.id.tv_coin_task_desc);
        withdrawTipsText = rootView.findViewById(R.id.tv_withdraw_tips);
        withdrawButton = rootView.findViewById(R.id.tv_withdraw_btn);

        coinContinueTipsLayout = rootView.findViewById(R.id.layout_coin_continon_tips);
        cashContinueTipsLayout = rootView.findViewById(R.id.layout_cash_continon_tips);
        cashProgressBar = rootView.findViewById(R.id.cash_progress);
        cashProgressText = rootView.findViewById(R.id.tv_cash_progress);
        cashProgressText.setTypeface(pageTypeface);
        coinProgressBar = rootView.findViewById(R.id.coin_progress);
        coinProgressText = rootView.findViewById(R.id.tv_coin_progress);
        coinProgressText.setTypeface(pageTypeface);
        levelText = rootView.findViewById(R.id.tv_level);
        userIdText = rootView.findViewById(R.id.user_id);
        avatarView = rootView.findViewById(R.id.user_img);
        userIdText.setTypeface(pageTypeface);
        levelText.setTypeface(pageTypeface);
        // The adapters are created here, before any config arrives, so bindConfig and the
        // selection code can assume both adapters exist.
        setupCashList();
        setupCoinList();
        refreshUserInfo();
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it triggers run on the UI
     * thread; only events with code 0 trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfigEvent event) {
        if (event.code == 0) {

            requestWithdrawConfig();
        }
    }

    @Override
    public void onLoginResult(int key) {
        Logger2.log("WithdrawFragment", "change");
        refreshUserInfo();
    }

    /**
     * Posting to the main looper runs the guide on a later pass of the main thread rather than
     * immediately.
     */
    public void showNewbieGuideDelayed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showWithdrawGuide();
            }
        });
    }


    /**
     * Becoming visible reloads the config. Hiding stops the timer, while the item's stored seconds
     * stay as they were.
     */
    @Override
    public void onFragmentVisibilityChanged(boolean isVisibleToUser) {
        super.onFragmentVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            requestWithdrawConfig();
        } else {
            cancelCountdown();
        }
    }

    /**
     * Highlights the coin task description with the coin guide layout. The "withdraw" label
     * together with setOnlyOnce makes the guide show a single time. When the user dismisses it,
     * the app switches to the "key_feed_flow" tab and shows an HTML toast.
     */
    public final void showWithdrawGuide() {
        GuidePage.Builder builder = new GuidePage.Builder();
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        GuidePage guidePage = builder.build();
        NewbieGuideManager manager = NewbieGuideManager.getInstance();
        manager.addGuidePage(rootView.findViewById(R.id.tv_coin_task_desc), guidePage);
        manager.addLayout(R.layout.withdraw_coin_guide);
        GuideBuilder guideBuilder = NewbieGuide.with(getActivity());
        guideBuilder.setLabel("withdraw");
        guideBuilder.setOnlyOnce(true);
        guideBuilder.addListener(new GuideListener() {
            @Override
            public void onShowed(GuideView guideView) {
                Log.e("WithdrawFragment", "NewbieGuide onShowed: ");
            }

            @Override
            public void onRemoved(GuideView guideView) {
                Log.e("WithdrawFragment", "NewbieGuide  onRemoved: ");
                LoginManager.switchTab("key_feed_flow");
                LoginLauncher.showToast("刷小视频得元宝<font color = '#FFDA50'><br>无门槛提现</font>");
            }
        });
        guideBuilder.setManager(manager);
        guideBuilder.show();
    }


    /**
     * Setting the field to null after cancelling lets later calls skip the cancel and marks that
     * no timer is running.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;
    }

    @Override
    public String getPageName() {
        return "p_withdraw_fragment";
    }
}
