/*
 * Hosts the main screen: a pager of three or four tab fragments driven by a bottom navigation bar,
 * plus startup work such as the update check, a one-time permission request, a login prompt and
 * server-driven reward popups. onCreate builds the tab key list first, because the pager adapter
 * sizes itself from it, then wires views, a local broadcast receiver, the login listener and
 * EventBus, and onDestroy removes those last three. Tab changes come from bar clicks, local
 * broadcasts, new intents and the back key; each moves the pager, and most also update the bar
 * selection and styling. The static currentTab, kept in step by the page-change listener, is read
 * by back handling, tab clicks and state saving. Reward popups come from a server call made after
 * a login result with code 1 or a guide event with code 1.
 */
package com.app.quba.mainhome;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import ad.mediation.GuideFlagStore;

import ad.mediation.RewardResponse;
import ad.mediation.Logger2;
import ad.mediation.SoundPlayer;
import ad.mediation.Analytics;
import ad.mediation.ChannelHelper;
import ad.mediation.PrefsHelper;
import ad.mediation.LoginManager;
import ad.mediation.AppConfig;
import ad.mediation.StringMatcher;
import ad.mediation.ResultCallback;
import ad.mediation.GuideEvent;
import ad.mediation.AppExitHelper;
import ad.mediation.TabActivatable;
import ad.mediation.ActivityStack;
import ad.mediation.AppSettingsInit;
import ad.mediation.ApiClient;
import ad.mediation.TipEvent;
import ad.mediation.HomeFeedFragment;
import ad.mediation.FeedCacheManager;
import ad.mediation.WithdrawFragment;
import ad.mediation.LoginLauncher;
import ad.mediation.VideoRecommendFragment;
import ad.mediation.SettingFragment;
import ad.mediation.RewardDialogs;
import ad.mediation.PermissionRequester;
import ad.mediation.BookFragment;

import com.app.quba.base.QubaApplication;
import com.app.quba.base.QubaBaseActivity;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quba.mainhome.task.TaskFragment;
import com.app.quba.view.BottomNavigationView;
import com.app.quba.view.NoScrollViewPager;
import com.app.quwanba.R;
import com.google.gson.Gson;

import net.imoran.tv.common.lib.permission.annotation.OnMPermissionDenied;
import net.imoran.tv.common.lib.permission.annotation.OnMPermissionGranted;
import net.imoran.tv.common.lib.permission.annotation.OnMPermissionNeverAskAgain;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 主页界面
 */
public class QubaHomeActivity extends QubaBaseActivity implements BottomNavigationView.OnItemClickListener, LoginManager.LoginResultListener {
    /**
     * Tab keys in bar order; its length is the adapter's page count, so initTabKeys must fill it
     * before initViews attaches the adapter.
     */
    public String[] tabKeys;
    public ProgressBar progressBar;
    public PopupWindow tipPopup;


    public NoScrollViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    /**
     * Static, so both launch flags outlive this instance; setLaunchFlags rewrites them on create
     * and on every new intent.
     */
    public static boolean isLaunchedFromPush = false;
    public static boolean fromPushStart;
    /**
     * Index of the selected page, set through setCurrentTab from initViews and onPageSelected and
     * read by onBackPressed, onTabClick and onSaveInstanceState.
     */
    public static int currentTab = 0;


    public ImageView bottomTabBg;
    public BottomNavigationView bottomNavigation;

    public TabActionReceiver tabReceiver;

    /**
     * Time of the last back press on tab 0 that showed the exit toast; starting at 0 keeps the
     * first press outside the 1500 ms exit window.
     */
    public long lastBackPressTime = 0;

    public final void initSettings() {
        AppSettingsInit.checkUpdate(false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSettings();
        // Only reads the launch intent, so it can run before the content view exists.
        setLaunchFlags(true);
        setContentView(R.layout.activity_main);
        //是否启动判断
        PrefsHelper.put(QubaApplication.getContext(), "file_user_data", "start_first", false);
        // Must come before initViews: attaching the adapter makes the pager call getCount, which
        // reads tabKeys.length.
        initTabKeys();
        initViews(savedInstanceState);
        checkUserInit();
        // Registered after initViews because the receiver drives viewPager, bottomNavigation and
        // pagerAdapter.
        registerTabReceiver();
        requestStartupPermissions();

        setTrackingEnabled(false);
        ActivityStack.getInstance().setActivity(this);
        // Refreshes user data only for an existing session; a new login is handled later in
        // onLoginResult.
        if (LoginManager.isLoggedIn()) {
            LoginManager.getInstance().refresh();
        }
        Analytics.onEvent("init");
        LoginManager.getInstance().addListener(this);
        // Styles the bar for the video tab whatever page initViews selected; applyTabStyle also
        // resets the pager's layout for that key's index.
        applyTabStyle("key_video_page");
        EventBus.getDefault().register(this);
    }

    public final void requestStartupPermissions() {
        // The flag is stored before asking, so the prompt appears at most once for these
        // preferences, whatever the user answers.
        boolean requested = (boolean) PrefsHelper.get(QubaApplication.getContext(), "file_common", "has_request_permission", false);
        if (!requested) {
            PrefsHelper.put(QubaApplication.getContext(), "file_common", "has_request_permission", true);
            // The "360" channel also asks for both location permissions, while other channels ask
            // only for phone state and storage; both use request code 1, which
            // onRequestPermissionsResult and the annotated handlers at the end match.
            if ("360".equals(ChannelHelper.getChannel(this))) {
                PermissionRequester requester = PermissionRequester.with(this);
                requester.setRequestCode(1);
                requester.setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requester.request();
            } else {
                PermissionRequester requester = PermissionRequester.with(this);
                requester.setRequestCode(1);
                requester.setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requester.request();
            }

        }
    }

    public final void initViews(Bundle savedInstanceState) {
        bottomTabBg = (ImageView) findViewById(R.id.bottom_tab_bg);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemClickListener(this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.rootview);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new TabPageChangeListener());
        progressBar = (ProgressBar) findViewById(R.id.progress);
        viewPager.setAdapter(pagerAdapter);
        // With at most four tabs, a limit of 4 keeps every page attached, so switching tabs does
        // not destroy and rebuild fragments.
        viewPager.setOffscreenPageLimit(4);
        progressBar.setVisibility(View.GONE);
        // Initial page for a fresh start; a saved state below overrides it.
        viewPager.setCurrentItem(bottomNavigation.indexOfKey("key_feed_flow"));
        /**
         * 恢复之前保存的当前页签
         */
        if (savedInstanceState != null) {
            // The default 1 applies only when the key is missing; onSaveInstanceState always
            // writes it from currentTab.
            int currentItem = savedInstanceState.getInt("current_selected_tab", 1);
            viewPager.setCurrentItem(currentItem);
            bottomNavigation.selectTab(currentItem, false);
            updateViewPagerLayout(currentItem);
        }
        // currentTab is static, so a new instance takes it from its own pager, not from the tab an
        // earlier instance left.
        setCurrentTab(viewPager.getCurrentItem());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the static currentTab, which onPageSelected keeps equal to the pager's page, so
        // initViews can restore it after recreation.
        outState.putInt("current_selected_tab", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        LoginManager.getInstance();
        long currentTimestamp = System.currentTimeMillis();
        // Two presses within 1500 ms leave the app: a press at 10000 ms on tab 0 stamps
        // lastBackPressTime, and a second at 11200 ms gives 1200, which is within the window.
        if (currentTimestamp - lastBackPressTime <= 1500) {
            returnToLauncher();
        } else {
            // Only tab 0 opens the exit window; from another tab the first press jumps to tab 0
            // without stamping lastBackPressTime, so leaving takes two more presses there. The
            // leave_time stamp feeds the gap fetchRewardDialog sends.
            if (currentTab == 0) {
                PrefsHelper.put(QubaApplication.getContext(), "leave_time", System.currentTimeMillis());
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                //切换回第一个页签
                viewPager.setCurrentItem(0, false);
                bottomNavigation.selectTab(0, false);
                applyTabStyle("key_video_page");
            }
        }
    }


    public void setLaunchFlags(boolean value) {
        isLaunchedFromPush = value;
        // Reads the push extra from the current intent; onNewIntent calls setIntent first so this
        // sees the new extras.
        if (getIntent() != null) {
            fromPushStart = getIntent().getBooleanExtra("from_push_start", false);
        }
    }

    public final void returnToLauncher() {
        // Sends the user to the home screen and finishes the app's activities; if that throws, it
        // finishes this activity and ends the process instead.
        try {
            Intent home = new Intent();
            home.addCategory(Intent.CATEGORY_HOME);
            home.setAction(Intent.ACTION_MAIN);
            startActivity(home);
            AppExitHelper.finishAll();
        } catch (Exception ignore) {
            finish();
            System.exit(0);
        }
    }

    public final void applyTabStyle(String key) {
        // Index is looked up before styling so the pager layout below matches the key, not the
        // current page.
        int currIndex = bottomNavigation.indexOfKey(key);
        // Feed and video tabs hide the divider line; the bar is transparent only when a tall video
        // layout is active and the bar has a video tab, otherwise it takes the video background
        // colour.
        if ("key_video_page".equals(key) || "key_feed_flow".equals(key)) {
            findViewById(R.id.tab_lines).setVisibility(View.GONE);
            if (isVideoHeightBig && bottomNavigation.hasVideoTab()) {
                bottomNavigation.setBackgroundColor(Color.TRANSPARENT);
            } else {
                bottomNavigation.setBackgroundColor(getResources().getColor(R.color.video_bottom_bg));
            }
        } else {
            // All other tabs show the divider and use the default title-bar colour.
            findViewById(R.id.tab_lines).setVisibility(View.VISIBLE);
            bottomNavigation.setBackgroundColor(getResources().getColor(R.color.bg_title_bar_default));
        }

        updateViewPagerLayout(currIndex);
    }

    public void updateViewPagerLayout(int currIndex) {
        Logger2.log("QubaHomeActivity", "handleViewPagerBottom currIndex=" + currIndex + "isVideoHeightBig=" + isVideoHeightBig);
        // Fresh params on each call replace whatever the layout file set, so the bottom margin is
        // decided here alone.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only page 1 with a tall video and a video tab lets the pager fill the screen behind the
        // bar and shows bottomTabBg; every other case ends the pager above the bar.
        if (currIndex == 1 && isVideoHeightBig && bottomNavigation.hasVideoTab()) {
            viewPager.setLayoutParams(params);
            bottomTabBg.setVisibility(View.VISIBLE);
        } else {
            Logger2.log("QubaHomeActivity", "handleViewPagerBottom");
            ((FrameLayout.LayoutParams) params).bottomMargin = getResources().getDimensionPixelOffset(R.dimen.bottom_navigation_height);
            viewPager.setLayoutParams(params);
            bottomTabBg.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    public final void checkUserInit() {
        // Shows the login guide on every create while logged out.
        if (!LoginManager.isLoggedIn()) {
            LoginLauncher.showLoginGuideDialog(this);
        }
    }

    @Override
    public boolean onTabClick(int index, BottomNavigationView.TabItem itemEntry) {
        Logger2.log("quba", "onClick index:" + index + "itemEntry.key=" + itemEntry.key);
        // Logged-out users tapping the red packet or person center tab get the WeChat auth screen
        // instead, and the page does not change.
        if (!LoginManager.isLoggedIn() && ("key_red_packet".equals(itemEntry.key) || "key_person_center".equals(itemEntry.key))) {
            AppWXLoginActivity.startWxAuth(this);
            return true;
        } else {
            // Tapping the feed or video tab that is already shown notifies a
            // VideoRecommendFragment and returns false without switching pages or restyling.
            if (currentTab == itemEntry.index
                    && ("key_feed_flow".equals(itemEntry.key) || "key_video_page".equals(itemEntry.key))) {
                Fragment item = pagerAdapter.getItem(currentTab);
                if (item instanceof VideoRecommendFragment) {
                    ((VideoRecommendFragment) item).onPlayerEvent(true, "bottom_tab");
                }
                return false;
            }
            applyTabStyle(itemEntry.key);
            try {
                // currentTab still holds the page being left here, since it changes only when
                // onPageSelected fires for setCurrentItem below; any exception is printed and the
                // switch still happens.
                Fragment item = pagerAdapter.getItem(currentTab);
                if (item instanceof TaskFragment) {
                    bottomNavigation.showSignAnimation(LoginManager.userInfo.signStatus, LoginManager.userInfo.signDay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewPager.setCurrentItem(index, false);
            return true;
        }
    }

    @Override
    public void onLoginResult(int code) {
        // Logged in: shows the user's sign status and day, then clears the first-login reward flag
        // and the first feed guide flag; logged out shows status 1 with day 0.
        if (LoginManager.isLoggedIn()) {
            bottomNavigation.showSignAnimation(LoginManager.userInfo.signStatus, LoginManager.userInfo.signDay);
            PrefsHelper.put(QubaApplication.getContext(), "file_user_data", "first_login_reward_guid", false);
            GuideFlagStore.getInstance().remove("is_first_feed_guide");
        } else {
            bottomNavigation.showSignAnimation(1, 0);
        }
        // Code 1 posts tip event 1 and asks the server for a reward popup.
        if (code == 1) {
            EventBus.getDefault().post(new TipEvent(1));
            fetchRewardDialog();
        }
    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Any open tip popup belongs to the page being left, so it is closed before the index
            // changes.
            if (tipPopup != null && tipPopup.isShowing()) {
                tipPopup.dismiss();
            }
            setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public final void initTabKeys() {
        // Either mode gives three tabs and drops the red packet tab; otherwise there are four.
        if (AppConfig.settingsMode || AppConfig.compactMode) {
            tabKeys = new String[]{"key_feed_flow", "key_video_page", "key_person_center"};
        } else {
            tabKeys = new String[]{"key_feed_flow", "key_video_page", "key_red_packet", "key_person_center"};
        }
    }


    public class TabActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger2.log("quba", "action:" + action);
            if (StringMatcher.isEqual("action_home_select_page", action)) {
                // "reason" carries a tab key; styling, pager page and bar selection all follow it.
                String reason = intent.getStringExtra("reason");
                applyTabStyle(reason);
                int currIndex = bottomNavigation.indexOfKey(intent.getStringExtra("reason"));
                viewPager.setCurrentItem(currIndex, false);
                bottomNavigation.selectTab(currIndex, false);
                // Returns the fragment the pager shows, because instantiateItem stores the
                // attached instance in the cache.
                Fragment item = pagerAdapter.getItem(currIndex);
                if (item instanceof TabActivatable) {
                    TabActivatable activatable = (TabActivatable) item;
                    activatable.onTabActivated(true, "bottom_tab");
                }

                if (item instanceof HomeFeedFragment) {
                    HomeFeedFragment homeFragment = (HomeFeedFragment) item;
                    homeFragment.refreshFeed(true, "bottom_tab");
                }

                // "from" adjusts the target page: ks_video_guide shows the withdraw guide after a
                // delay, and new_guide_dialog or game_guide_dialog open sub-page 0 or 1 of
                // TaskFragment.
                String from = intent.getStringExtra("from");
                if (!TextUtils.isEmpty(from) && "ks_video_guide".equals(from) && item instanceof WithdrawFragment) {
                    WithdrawFragment withdrawFragment = (WithdrawFragment) item;
                    withdrawFragment.showNewbieGuideDelayed();
                }
                if (!TextUtils.isEmpty(from) && "new_guide_dialog".equals(from) && item instanceof TaskFragment) {
                    ((TaskFragment) item).setCurrentFragment(0);
                }
                if (!TextUtils.isEmpty(from) && "game_guide_dialog".equals(from) && item instanceof TaskFragment) {
                    ((TaskFragment) item).setCurrentFragment(1);
                }

            } else if (StringMatcher.isEqual("action_home_init_tab_bg", action)) {
                // Restyles the bar for the given key without changing the page.
                applyTabStyle(intent.getStringExtra("reason"));
            } else if (StringMatcher.isEqual("action_home_select_tab_person", action)) {
                // Selects the tab whose label matches the bottom_game_page string.
                bottomNavigation.clickTabByText(QubaHomeActivity.this.getString(R.string.bottom_game_page));
            }
        }
    }

    public static int setCurrentTab(int position) {
        // Returns the stored value so callers can chain it.
        currentTab = position;
        return currentTab;
    }

    /**
     * Creates each page fragment once per position and keeps it in fragmentCache, so onTabClick,
     * the receiver and onNewIntent get the live page rather than a new one.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public SparseArray<Fragment> fragmentCache;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates the cache on demand; getItem calls it through getCount before reading the cache,
         * and notifyDataSetChanged relies on this to rebuild the cache after nulling it.
         */
        public final int getTabCount() {
            if (fragmentCache == null) {
                fragmentCache = new SparseArray<>();
            }

            return tabKeys.length;
        }

        @Override
        public int getCount() {
            return getTabCount();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions past the tab count return null instead of a fragment.
            if (position >= getCount()) {
                return null;
            }

            // Three-tab layout: pages 0 to 2 are VideoRecommendFragment, TaskFragment and
            // WithdrawFragment.
            if (getTabCount() == 3) {
                fragment = fragmentCache.get(position);
                if (fragment == null) {
                    switch (position) {
                        case 0:
                            fragment = new VideoRecommendFragment();
                            break;
                        case 1:
                            fragment = new TaskFragment();
                            break;
                        case 2:
                            fragment = new WithdrawFragment();
                            break;
                    }
                    fragmentCache.put(position, fragment);
                }

            } else {
                // Four-tab layout: 0 is VideoRecommendFragment, 1 BookFragment, 2 TaskFragment,
                // and 3 SettingFragment in settings mode or WithdrawFragment otherwise.
                fragment = fragmentCache.get(position);
                if (fragment == null) {
                    switch (position) {
                        case 0:
                            if (AppConfig.compactMode) {
                                fragment = new VideoRecommendFragment();
                            } else {
                                fragment = new VideoRecommendFragment();
                            }
                            break;
                        case 1:
                            //短视频
                            fragment = new BookFragment();
                            break;
                        case 2:
                            if (AppConfig.compactMode) {
                                fragment = new TaskFragment();
                            } else {
                                fragment = new TaskFragment();
                            }
                            break;
                        case 3:
                            if (AppConfig.settingsMode) {
                                fragment = new SettingFragment();
                            } else {
                                fragment = new WithdrawFragment();
                            }
                            break;
                    }
                    fragmentCache.put(position, fragment);
                }
            }

            return fragment;
        }

        /**
         * Keeps the fragment the pager shows in fragmentCache: after a recreation that is the one
         * the FragmentManager restored, not the new instance getItem built, so getItem hands out
         * the fragment on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public void notifyDataSetChanged() {
            // Dropping the cache makes later getItem calls build new fragments; the next
            // getTabCount call creates an empty cache.
            fragmentCache.clear();
            fragmentCache = null;
            super.notifyDataSetChanged();
        }
    }

    public final void registerTabReceiver() {
        // Goes through LocalBroadcastManager, so only broadcasts sent inside this process reach
        // the receiver.
        tabReceiver = new TabActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_home_select_page");
        intentFilter.addAction("action_home_select_tab_feed");
        intentFilter.addAction("action_home_select_tab_video");
        intentFilter.addAction("action_home_select_tab_person");
        intentFilter.addAction("action_home_init_tab_bg");
        LocalBroadcastManager.getInstance(this).registerReceiver(tabReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        // Errors during unregistering are swallowed so onDestroy always continues.
        try {
            if (tabReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(tabReceiver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        // Clears the video, feed and novel caches of FeedCacheManager when the home screen is
        // destroyed.
        FeedCacheManager.getInstance().clear(FeedCacheManager.ChannelType.VIEDO);
        FeedCacheManager.getInstance().clear(FeedCacheManager.ChannelType.FEED);
        FeedCacheManager.getInstance().clear(FeedCacheManager.ChannelType.NOVEL);
        // Matches the addListener and register calls in onCreate, so neither keeps a reference to
        // this destroyed activity.
        LoginManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the request and later UI work start from it; only code 1
     * triggers a fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuideEvent event) {
        Logger2.log("QubaHomeActivity", "GuideMessage code=" + event.code);
        if (event.code == 1) {
            fetchRewardDialog();
        }
    }

    public void fetchRewardDialog() {
        // The gap is sent only on the first fetch after QubaApplication.initialized was set, and
        // clearing it makes later fetches send "0"; a leave_time 60000 ms old sends "60000", and a
        // missing one defaults to now, giving about 0.
        long time = 0;
        if (QubaApplication.initialized) {
            QubaApplication.initialized = false;
            Long lastTime = (Long) PrefsHelper.get(QubaApplication.getContext(), "leave_time", System.currentTimeMillis());
            time = System.currentTimeMillis() - lastTime;
        }
        // Asynchronous; the popups appear when the callback runs, which may be after the user has
        // moved on.
        ApiClient.getInstance().getService().getRewardDialog(time + "").enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger2.log("withdraw", "getRewardDialog result=" + data);
                try {
                    RewardResponse response = new Gson().fromJson(data, RewardResponse.class);
                    // Needs response code 1 and a data block; anything else, including a null
                    // result from empty input, ends here with a log line.
                    if (response == null || response.code != 1 || response.data == null) {
                        Logger2.log("withdraw", "getRewardDialog return");
                        return;
                    }
                    // Each non-empty tip text is posted as its own TipEvent: 4 for song, 5 for
                    // withdraw, 6 for home; these are posted even when no reward follows.
                    if (!TextUtils.isEmpty(response.data.songTips)) {
                        TipEvent event = new TipEvent(4);
                        event.message = response.data.songTips;
                        EventBus.getDefault().post(event);
                    }

                    if (!TextUtils.isEmpty(response.data.withdrawTips)) {
                        TipEvent event = new TipEvent(5);
                        event.message = response.data.withdrawTips;
                        EventBus.getDefault().post(event);
                    }

                    if (!TextUtils.isEmpty(response.data.homeTips)) {
                        TipEvent event = new TipEvent(6);
                        event.message = response.data.homeTips;
                        EventBus.getDefault().post(event);
                    }

                    // Without rewardInfo no popup is shown.
                    if (response.data.rewardInfo == null) {
                        return;
                    }
                    // rewardType picks the dialog; each plays open_round on opening and reward on
                    // dismiss. handUserReward also refreshes the user and posts tip 3, backApp
                    // refreshes the user, withdrawReward only plays the sound, and any other type
                    // shows nothing.
                    if ("handUserReward".equals(response.data.rewardType)) {
                        SoundPlayer.getInstance().play(QubaHomeActivity.this, R.raw.open_round);
                        RewardDialogs.showHandUserRewardDialog(response.data).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                LoginManager.getInstance().refresh();
                                SoundPlayer.getInstance().play(QubaHomeActivity.this, R.raw.reward);
                                EventBus.getDefault().post(new TipEvent(3));
                            }
                        });

                    } else if ("backApp".equals(response.data.rewardType)) {
                        SoundPlayer.getInstance().play(QubaHomeActivity.this, R.raw.open_round);
                        RewardDialogs.showBackAppRewardDialog(response.data).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                LoginManager.getInstance().refresh();
                                SoundPlayer.getInstance().play(QubaHomeActivity.this, R.raw.reward);
                            }
                        });
                    } else if ("withdrawReward".equals(response.data.rewardType)) {
                        SoundPlayer.getInstance().play(QubaHomeActivity.this, R.raw.open_round);
                        RewardDialogs.showWithdrawRewardDialog(response.data).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                SoundPlayer.getInstance().play(QubaHomeActivity.this, R.raw.reward);
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger2.log("withdraw", "getRewardDialog error=" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so setLaunchFlags reads this intent's extras rather than the
        // launch one.
        setIntent(intent);
        QubaHomeActivity.this.setLaunchFlags(true);
        String from = intent.getStringExtra("from");
        // "from" chooses the page: invite_btn opens the video tab, game_pass_task the red packet
        // tab, withdraw the person center tab, and song the feed tab with a feed refresh.
        if (StringMatcher.isEqual("invite_btn", from)) {
            int currIndex = bottomNavigation.indexOfKey("key_video_page");
            viewPager.setCurrentItem(currIndex, true);
            bottomNavigation.selectTab(currIndex, false);
            applyTabStyle("key_video_page");
        } else if (StringMatcher.isEqual("game_pass_task", from)) {
            int currIndex = bottomNavigation.indexOfKey("key_red_packet");
            viewPager.setCurrentItem(currIndex, true);
            bottomNavigation.selectTab(currIndex, false);
        } else if (StringMatcher.isEqual("withdraw", from)) {
            int currIndex = bottomNavigation.indexOfKey("key_person_center");
            viewPager.setCurrentItem(currIndex, true);
            bottomNavigation.selectTab(currIndex, false);
            applyTabStyle("key_person_center");
        } else if (StringMatcher.isEqual("song", from)) {
            try {
                int currIndex = bottomNavigation.indexOfKey("key_feed_flow");
                viewPager.setCurrentItem(currIndex, true);
                bottomNavigation.selectTab(currIndex, false);
                // Refreshes only when the page at currentTab is a HomeFeedFragment; any exception
                // is swallowed.
                Fragment item = pagerAdapter.getItem(currentTab);
                if (item instanceof HomeFeedFragment) {
                    HomeFeedFragment homeFragment = (HomeFeedFragment) item;
                    homeFragment.refreshFeed(true, "bottom_tab");
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Together with onResume and the back press on tab 0, keeps leave_time at the latest of
        // these moments for the gap fetchRewardDialog reports.
        PrefsHelper.put(QubaApplication.getContext(), "leave_time", System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        PrefsHelper.put(QubaApplication.getContext(), "leave_time", System.currentTimeMillis());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one requestStartupPermissions uses, is handed to
        // PermissionRequester.
        if (requestCode == 1) {
            PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * Tall video layout flag; this class only reads it, in applyTabStyle and
     * updateViewPagerLayout.
     */
    public static boolean isVideoHeightBig;

    @OnMPermissionGranted(1)
    private void OnMPermissionGranted() {
        Logger2.log("quba11", "OnMPermissionGranted");
    }

    @OnMPermissionDenied(1)
    private void OnMPermissionDenied() {
        Logger2.log("quba11", "OnMPermissionDenied");
    }

    @OnMPermissionNeverAskAgain(1)
    private void OnMPermissionNeverAskAgain() {
        Logger2.log("quba11", "OnMPermissionNeverAskAgain");
    }
}
