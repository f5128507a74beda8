/*
 * Hosts the task tab: a balance header, two custom tab buttons and a SlideViewPager that pages
 * between a daily-task page and a check-in page. onCreateView inflates the layout and runs
 * initViews, initTabs and initListeners in that order, because the later two use the views found
 * first. It also registers for EventBus, login results and two local broadcasts, and onDestroyView
 * undoes all of these. Tab taps, page changes and the "refresh_redtask" broadcast each resolve a
 * page through pagerAdapter.getItem and call its refreshData. Each time the tab becomes visible,
 * it sends the sign-in request or shows a pending red packet.
 */
package com.app.quba.mainhome.task;

import android.content.BroadcastReceiver;
import ad.mediation.PressAlphaTouchListener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import ad.mediation.ActivityStack;
import ad.mediation.ResultCallback;
import ad.mediation.ApiClient;
import ad.mediation.AppConfig;
import ad.mediation.Analytics;
import ad.mediation.BalanceAnimator;
import ad.mediation.CheckInTaskFragment;
import ad.mediation.ContentPageFragment;
import ad.mediation.DailyTaskFragment;
import ad.mediation.GameRewardMessage;
import ad.mediation.LoginManager;
import ad.mediation.Logger2;
import ad.mediation.RedPacketManager;
import ad.mediation.LoginLauncher;
import ad.mediation.SignInfo;

import com.app.quba.mainhome.mine.CoinDetailActivity;
import com.app.quba.luckywheelnew.LuckyWheelNewActivity;
import com.app.quba.view.SlideViewPager;
import com.app.quba.view.SlidingTabStrip;
import com.app.quwanba.R;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends ContentPageFragment implements LoginManager.LoginResultListener {

  /**
   * Tab descriptor with a title and a selected flag and no icon. Here its list only sets the
   * pager's page count, since the visible tabs are the custom layouts wired in initListeners.
   */
  public static class TabItem implements SlidingTabStrip.TabInfo {
    public String title;
    public boolean selected;

    public TabItem(String title, boolean select) {
      this.title = title;
      this.selected = select;
    }

    @Override
    public boolean isSelected() {
      return selected;
    }

    @Override
    public String getName() {
      return title;
    }

    @Override
    public String getIconUrl() {
      return null;
    }
  }


  /**
   * Two-page adapter: position 0 is always a DailyTaskFragment, and any other position is a
   * CheckInTaskFragment. fragmentCache maps each position to the fragment in use, so callers
   * outside the pager, such as showPage and RefreshReceiver, reach the live page rather than a new
   * one.
   */
  public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public List<? extends SlidingTabStrip.TabInfo> tabList;
    public Map<Integer, Fragment> fragmentCache;

    public TabPagerAdapter(FragmentManager fm, List<? extends SlidingTabStrip.TabInfo> tabList) {
      super(fm);
      this.tabList = tabList;
      fragmentCache = new HashMap<>();
    }

    @Override
    public int getCount() {
      return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
      // getItem is also called directly by showPage and the receiver, so a cached fragment is
      // returned first. Without this, each call would build a fresh fragment that the pager never
      // attaches.
      if (fragmentCache.containsKey(position)) {
        return fragmentCache.get(position);
      }
      if (position == 0) {
        DailyTaskFragment dailyTaskFragment = new DailyTaskFragment();
        fragmentCache.put(position, dailyTaskFragment);
        return dailyTaskFragment;
      } else {
        CheckInTaskFragment checkInTaskFragment = new CheckInTaskFragment();
        fragmentCache.put(position, checkInTaskFragment);
        return checkInTaskFragment;
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // A page the pager restores after recreation never passes through getItem, so it is cached
      // here too.
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      // This overwrites whatever getItem stored, so the cache holds the instance the pager
      // actually shows.
      fragmentCache.put(position, fragment);
      return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
      super.notifyDataSetChanged();
    }
  }

  public SlideViewPager viewPager;
  public TabPagerAdapter pagerAdapter;
  public LinearLayout tableLayout;
  public FrameLayout chuangguanLayout;
  public FrameLayout dailyLayout;
  public TextView chuangguanTab;
  public TextView dailyTab;
  public View chuangguanBar;
  public View dailyBar;
  public TextView gameBalanceText;
  public TextView totalBalanceText;
  public TextView signDaysText;

  /**
   * Holds the two tab items handed to the adapter; their count is the number of pages.
   */
  public List<TabItem> tabs;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    setFloatEnabled(false);
    rootView = inflater.inflate(R.layout.fragment_task, container, false);
    initViews();
    initTabs();
    initListeners();
    // Every registration made here is undone in onDestroyView. The receiver holds the fragment
    // only weakly, so a late broadcast does not keep the fragment alive.
    EventBus.getDefault().register(this);
    refreshReceiver = new RefreshReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("refresh_redtask");
    filter.addAction("open_red");
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
    return rootView;

  }


  /**
   * Static and holding a weak reference, so the receiver does not retain the fragment.
   * "refresh_redtask" reloads the page at the "position" extra. "open_red" shows the red packet
   * anchored to the view with id line. Any exception, including from a cleared reference or a
   * missing adapter, is caught and the broadcast has no effect.
   */
  public static class RefreshReceiver extends BroadcastReceiver {

    public WeakReference<TaskFragment> fragmentRef;


    public RefreshReceiver(TaskFragment fragment) {

      fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Logger2.d("RefreshReceiver", "getBroadCast");
      try {
        if ("refresh_redtask".equals(intent.getAction())) {
          // The sign dialog's dismiss handler sends this action without a position, so the default
          // 0 applies and the daily page is refreshed.
          int position = intent.getIntExtra("position", 0);
          // getItem returns the cached instance when present, so the page the user sees is the one
          // refreshed.
          Fragment fragment = fragmentRef.get().pagerAdapter.getItem(position);
          if (fragment instanceof DailyTaskFragment) {
            DailyTaskFragment dailyTaskFragment = (DailyTaskFragment) fragment;
            dailyTaskFragment.refreshData();
          }
          if (fragment instanceof CheckInTaskFragment) {
            CheckInTaskFragment checkInTaskFragment = (CheckInTaskFragment) fragment;
            checkInTaskFragment.refreshData();
          }
        } else if ("open_red".equals(intent.getAction())) {
          RedPacketManager.getInstance().showRedPacket(fragmentRef.get().getContext(), fragmentRef.get().rootView.findViewById(R.id.line));
        }
      } catch (Exception ex) {
      }

    }
  }


  /**
   * Must run before initTabs and initListeners, which read these fields.
   */
  public final void initViews() {

    signDaysText = rootView.findViewById(R.id.tv_sign_days);
    tableLayout = rootView.findViewById(R.id.vp_table);
    chuangguanTab = rootView.findViewById(R.id.ib_chuanguan_task);
    dailyTab = rootView.findViewById(R.id.ib_task_list);
    chuangguanBar = rootView.findViewById(R.id.view_chuangguan_bar);
    dailyBar = rootView.findViewById(R.id.view_dailytask_bar);
    chuangguanLayout = rootView.findViewById(R.id.layout_cg);
    dailyLayout = rootView.findViewById(R.id.layout_daily);
    TextView cgRed = rootView.findViewById(R.id.cg_red_point_red);
    TextView dailyRed = rootView.findViewById(R.id.daily_red_point_red);
    viewPager = rootView.findViewById(R.id.task_viewpager);
    gameBalanceText = rootView.findViewById(R.id.tv_game_balance);
    totalBalanceText = rootView.findViewById(R.id.tv_total_balance);
  }

  public final void initListeners() {
    // The first tab starts selected to match the pager's initial page 0.
    chuangguanLayout.setSelected(true);
    chuangguanLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        tableLayout.setBackgroundResource(R.drawable.task_tab_bg_left);
        chuangguanLayout.setSelected(true);
        chuangguanTab.setSelected(true);
        dailyLayout.setSelected(false);
        dailyTab.setSelected(false);
        chuangguanBar.setVisibility(View.VISIBLE);
        dailyBar.setVisibility(View.GONE);
        // showPage moves the pager. If the page actually changes, onPageSelected below applies the
        // same styling and calls showPage again.
        showPage(0);
      }
    });

    dailyLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        tableLayout.setBackgroundResource(R.drawable.task_tab_bg_right);
        chuangguanLayout.setSelected(false);
        chuangguanTab.setSelected(false);
        dailyLayout.setSelected(true);
        dailyTab.setSelected(true);
        chuangguanBar.setVisibility(View.GONE);
        dailyBar.setVisibility(View.VISIBLE);
        showPage(1);
      }
    });

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // Swipes and programmatic switches arrive here. Page 0 selects the first tab layout and
        // any other page selects the second, mirroring the two click handlers above.
        if (i == 0) {
          tableLayout.setBackgroundResource(R.drawable.task_tab_bg_left);
          chuangguanLayout.setSelected(true);
          chuangguanTab.setSelected(true);
          dailyLayout.setSelected(false);
          dailyTab.setSelected(false);
          chuangguanBar.setVisibility(View.VISIBLE);
          dailyBar.setVisibility(View.GONE);
          showPage(0);
        } else {
          tableLayout.setBackgroundResource(R.drawable.task_tab_bg_right);
          chuangguanLayout.setSelected(false);
          chuangguanTab.setSelected(false);
          dailyLayout.setSelected(true);
          dailyTab.setSelected(true);
          chuangguanBar.setVisibility(View.GONE);
          dailyBar.setVisibility(View.VISIBLE);
          showPage(1);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    // Removed again in onDestroyView; results arrive in onLoginResult.
    LoginManager.getInstance().addListener(this);
    View view = rootView.findViewById(R.id.iv_zp);
    // The lucky-wheel entry is hidden here, while its press effect and click handler are still
    // attached.
    view.setVisibility(View.GONE);
    view.setOnTouchListener(new PressAlphaTouchListener());
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Analytics.onEvent("task_enter_lucky_wheel_activity");
        LuckyWheelNewActivity.launch();
      }
    });

    View openView = rootView.findViewById(R.id.iv_open);
    openView.setOnTouchListener(new PressAlphaTouchListener());
    openView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Analytics.onEvent("task_open_red_pack");
        // The red packet is anchored to the view with id line, the same anchor the receiver and
        // showSignDialog use.
        RedPacketManager.getInstance().showRedPacket(getContext(), rootView.findViewById(R.id.line));
      }
    });

    View gameBalanceLayout = rootView.findViewById(R.id.layout_game_balance);
    gameBalanceLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both balance areas open the same detail screen from the current top activity: 0 for the
        // game balance and 1 for the cash balance.
        CoinDetailActivity.start(ActivityStack.getInstance().getActivity(), 0);
      }
    });

    View cashBalanceLayout = rootView.findViewById(R.id.layout_balance);
    cashBalanceLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CoinDetailActivity.start(ActivityStack.getInstance().getActivity(), 1);
      }


    });

  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    LoginManager.getInstance().removeListener(this);
    // Undoes each registration from onCreateView and initListeners, so a recreated view registers
    // again without duplicates.
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
  }

  public RefreshReceiver refreshReceiver;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(GameRewardMessage message) {
    Logger2.d("TaskFragment", "GameRewardMessage");
  }


  public TaskFragment() {
  }


  /**
   * The null check skips the update before initViews has found the text views. Values come from
   * LoginManager.userInfo, turned into text by concatenating an empty string, and BalanceAnimator
   * runs after the text is set.
   */
  public final void refreshBalances() {
    if (totalBalanceText != null && gameBalanceText != null) {
      totalBalanceText.setText(LoginManager.userInfo.totalBalance + "");
      gameBalanceText.setText(LoginManager.userInfo.gameBalance + "");
      signDaysText.setText("已登录 " + LoginManager.userInfo.loginDays + "天");
      BalanceAnimator.apply(totalBalanceText);
      BalanceAnimator.apply(gameBalanceText);
    }
  }


  /**
   * Balances are first filled from the cached user info. The pages live in the child fragment
   * manager, so they belong to this fragment.
   */
  public final void initTabs() {
    refreshBalances();
    tabs = new ArrayList<>();
    tabs.add(new TabItem("每日任务", false));
    tabs.add(new TabItem("打卡任务", false));

    pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabs);
    viewPager.setAdapter(pagerAdapter);
  }

  /**
   * Switches the pager and then reloads the target page. getItem returns the cached instance when
   * present, or else creates and caches a new one. Any exception is caught after the switch has
   * already happened.
   */
  public final void showPage(int position) {
    try {
      viewPager.setCurrentItem(position);
      Fragment fragment = pagerAdapter.getItem(position);
      if (fragment instanceof DailyTaskFragment) {
        DailyTaskFragment dailyTaskFragment = (DailyTaskFragment) fragment;
        dailyTaskFragment.refreshData();

      }
      if (fragment instanceof CheckInTaskFragment) {
        CheckInTaskFragment checkInTaskFragment = (CheckInTaskFragment) fragment;
        checkInTaskFragment.refreshData();
      }
    } catch (Exception ex) {

    }

  }

  /**
   * Positions at or past the page count are ignored. No refresh is called directly here, but a
   * changed page fires onPageSelected, which calls showPage.
   */
  public void setCurrentFragment(int position) {
    if (pagerAdapter != null && position < pagerAdapter.getCount()) {
      if (viewPager != null) {
        Logger2.d("TaskFragment", "vp setCurrentFragment=" + position);
        viewPager.setCurrentItem(position);
      }
    }

  }

  @Override
  public void refresh() {
    super.refresh();
  }

  @Override
  public void onLoginResult(int loginResult) {
    // Result 1 refreshes the red packet manager, and result 2 redraws the balances from
    // LoginManager.userInfo. Other codes are ignored.
    if (loginResult == 1) {
      RedPacketManager.getInstance().refresh();
    }
    if (loginResult == 2) {
      refreshBalances();
    }
  }

  @Override
  public void initImmersionBar() {
    ImmersionBar.with(this)
        .statusBarDarkFont(false).init();
  }


  /**
   * Each time the tab becomes visible, the status bar is set to light icons and the sign check
   * runs, so the sign request goes out on every visit until the user is logged in with signStatus
   * 1.
   */
  @Override
  public void onFragmentVisibilityChanged(boolean visible) {
    super.onFragmentVisibilityChanged(visible);
    Logger2.d("TaskFragment", "TaskFragment onVisibleChanged:" + visible);
    if (visible) {
      initImmersionBar();
      showSignDialog();
    }
  }

  @Override
  public String getPageName() {
    return "p_quba_tab_task";
  }

  public final void showSignDialog() {
    // The request runs when logged out or when signStatus is not 1. Only a logged-in user with
    // signStatus 1 reaches the red-packet branch, and the packet opens once per time
    // needOpenRedPacket is set, because the flag is cleared before it shows.
    if (!LoginManager.isLoggedIn() || LoginManager.userInfo.signStatus != 1) {
      Analytics.onEvent("sign");
      ResultCallback<SignInfo> callback = new ResultCallback<SignInfo>() {
        @Override
        public void onSuccess(final SignInfo signInfo) {
          // When the dialog is dismissed, it broadcasts "refresh_redtask" without a position,
          // which the receiver treats as page 0. LoginManager is refreshed right after show,
          // without waiting for the dialog.
          LoginLauncher.showCountdownRewardDialog(0, signInfo.nextRewardInfo, signInfo.rewardTitle, signInfo.rewardFlash, signInfo.buttonDesc, "signed_ad_video", null, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              Intent intent = new Intent("refresh_redtask");
              LocalBroadcastManager.getInstance(ActivityStack.getInstance().getActivity()).sendBroadcast(intent);
            }
          }, signInfo.canWatchTV, signInfo.adType, signInfo.videoAdType).show();
          LoginManager.getInstance().refresh();

        }

        // Failures are ignored. Because signStatus stays as it was, the next time the tab becomes
        // visible the request is sent again.
        @Override
        public void onFailure(int code, String error) {

        }
      };

      // The type token gives the callback the wrapped SignInfo type to parse the response into,
      // and it is set before the call is enqueued.
      callback.setTypeToken(new TypeToken<ResultCallback.ResultWrapper<SignInfo>>() {
      });
      ApiClient.getInstance().getService().sign().enqueue(callback);
    } else if (AppConfig.needOpenRedPacket) {
      AppConfig.needOpenRedPacket = false;
      RedPacketManager.getInstance().showRedPacket(getContext(), rootView.findViewById(R.id.line));

    }
  }

}
