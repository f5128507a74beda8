/*
 * Builds a bottom tab bar whose tabs depend on AppConfig flags, styles the selected tab and gates
 * some tabs on login. createTabs fills the tabs list, then populateTabs inflates one child view
 * per entry in the same order. So child i always belongs to tabs.get(i), and most methods loop
 * over getChildCount() while reading tabs. A click goes first to the OnItemClickListener, which
 * may veto it, and then to selectTab, which restyles every tab. showSignAnimation adds a pulsing
 * badge to the red packet tab, and onDetachedFromWindow stops it.
 */
package com.app.quba.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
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

import ad.mediation.AppConfig;
import ad.mediation.Logger2;
import ad.mediation.LoginManager;

import com.app.quwanba.R;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationView extends LinearLayout {

    /**
     * Kept across calls so that a new badge pulse can cancel the previous one and detaching can
     * stop it.
     */
    public AnimatorSet animatorSet;

    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    /**
     * The position in this list is also the child view index, the TabItem.index and the tabIndex
     * passed to selectTab.
     */
    public List<TabItem> tabs = new ArrayList<>();

    public OnItemClickListener itemClickListener;


    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // createTabs must run first, because populateTabs only iterates what createTabs put into
        // tabs.
        createTabs();


        populateTabs();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void populateTabs() {//添加到总布局里
        // Existing children are removed first so repeated calls do not stack duplicate tab views;
        // the tabs list itself is not rebuilt here.
        this.removeAllViews();
        LayoutParams params;
        int i = 0;
        for (final TabItem tab : tabs) {
            // Inflated without a parent, so the root's XML layout params are ignored and replaced
            // by the params given to addView below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_navaiigation_layout, null);
            tab.icon = (ImageView) view.findViewById(R.id.tab_image);
            tab.text = (TextView) view.findViewById(R.id.tab_text);
            tab.signContainer = (LinearLayout) view.findViewById(R.id.ll_sign_container);
            tab.signText = (TextView) view.findViewById(R.id.tv_sign);
            ((TextView) view.findViewById(R.id.tab_text)).setText(tab.title);
            tab.dot = view.findViewById(R.id.dot);
            tab.index = i;
            i++;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is the default when no listener is set. A listener returning false
                    // leaves the current tab styling unchanged.
                    boolean selectTab = true;
                    if (itemClickListener != null) {
                        selectTab = itemClickListener.onTabClick(tab.index, tab);
                    }
                    if (selectTab) {
                        selectTab(tab.index, true);
                    }
                }
            });

            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Every child gets the same weight of 1, so the tabs share the bar's space equally.
            params.weight = 1;
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).setClipChildren(false);
            }
            this.addView(view, params);
        }
        // Clipping is turned off here and on each tab view, so content that grows, such as the
        // sign badge at 1.15x scale, is not cut off at the view edges.
        this.setClipChildren(false);
        // The feed tab is never login-gated, so this initial selection always applies, without
        // animation.
        selectTabByKey("key_feed_flow", false);
    }

    public interface OnItemClickListener {
        boolean onTabClick(int index, TabItem tab);
    }

    public class TabItem {
        public String title;
        public int selectedIcon;
        public int selectedNightIcon;
        public int unselectedIcon;
        public int unselectedNightIcon;
        public ImageView icon;
        public TextView text;
        public View dot;

        public LinearLayout signContainer;
        public TextView signText;

        public int index;
        /**
         * When this is 0, selecting the tab shows the static selected icon even if animation is
         * requested. Otherwise it must name an AnimationDrawable, since selectTab casts the icon's
         * drawable to one.
         */
        public int animResId;
        public String key;


        public TabItem(String title, int selectedResId, int unselectedResId, int selectedNightResId,
                       int unSelectedNightResId, boolean isNightMode) {
            this.title = title;
            this.selectedIcon = selectedResId;
            this.unselectedIcon = unselectedResId;
            this.selectedNightIcon = selectedNightResId;
            this.unselectedNightIcon = unSelectedNightResId;
        }
    }

    /**
     * The feed tab is always first and the person center tab always last. The video and red packet
     * tabs sit between them only when AppConfig does not hide them, giving two to four tabs. For
     * example, with hideVideoTab set, the red packet tab moves from index 2 to index 1, which is
     * why lookups go by key.
     */
    public void createTabs() {
        TabItem tabItem = new TabItem(getContext().getString(R.string.bottom_feed_flow),
                R.drawable.refresh_home, R.drawable.icon_headlines_normal,
                R.drawable.refresh_home, R.drawable.icon_headlines_night, false);
        tabItem.key = "key_feed_flow";
        tabs.add(tabItem);

        if (!AppConfig.hideVideoTab) {
            TabItem tabItem1 = new TabItem(getContext().getString(R.string.bottom_first_page),
                    R.drawable.icon_smallvideo_normal_selected, R.drawable.icon_smallvideo_normal,
                    R.drawable.icon_smallvideo_night_selected, R.drawable.icon_smallvideo_night, false);
            tabItem1.key = "key_video_page";
            tabs.add(tabItem1);
        }

        if (!AppConfig.hideRedPacket) {
            TabItem tabItem2 = new TabItem(getContext().getString(R.string.bottom_red_packet),
                    R.drawable.icon_task_normal_selected, R.drawable.icon_task_normal,
                    R.drawable.icon_task_night_selected, R.drawable.icon_task_night, false);
            tabItem2.key = "key_red_packet";
            tabs.add(tabItem2);
        }
        TabItem tabItem3 = new TabItem(getContext().getString(R.string.bottom_person_center),
                R.drawable.icon_my_normal_selected, R.drawable.icon_my_normal,
                R.drawable.icon_my_night_selected, R.drawable.icon_my_night, false);

        tabItem3.key = "key_person_center";
        tabs.add(tabItem3);
    }

    public void selectTabByKey(String key, boolean playAnim) {
        // Scans the tabs in order and selects the first one with a matching key; an unknown key
        // does nothing.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            TabItem tabItem = tabs.get(i);
            if (tabItem.key.equals(key)) {
                selectTab(i, playAnim);
                break;
            }
        }
    }

    public void selectTab(int tabIndex, boolean enableAnim) {
        LoginManager.getInstance().refresh();
        // While logged out, selecting the red packet or person center tab returns before any
        // restyling, so the previously selected tab keeps its look.
        if (!LoginManager.isLoggedIn()) {//需要登录
            TabItem tabItem = tabs.get(tabIndex);
            if (tabItem.key.equals("key_red_packet") || tabItem.key.equals("key_person_center")) {
                return;
            }
        }
        final int count = this.getChildCount();
        if (count > 0) {
            // Every tab is restyled, not just the old and new ones. While logged in, a tabIndex
            // that matches no child leaves all tabs styled as unselected.
            for (int index = 0; index < count; index++) {
                final TabItem tab = tabs.get(index);

                tab.icon.clearAnimation();

                tab.icon.setTag("");
                //首页改为推荐
                if (tabIndex == 0 && index == tabIndex) {
                    tab.text.setText("推荐");
                } else {
                    tab.text.setText(tab.title);
                }

                if (tab.key.equals("key_video_page") || tab.key.equals("key_feed_flow")) {
                    ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_navigation_text_selector2);
                    tab.text.setTextColor(colorStateList);
                } else {
                    ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_navigation_text_selector);
                    tab.text.setTextColor(colorStateList);
                }


                // The branch depends on the selected tab, not on the tab being styled. When the
                // feed or video tab is selected, every tab uses its night icon and night colour;
                // otherwise every tab uses its normal set. Selecting the video tab at index 1, for
                // example, also gives the person center tab its night icon.
                if (isAnimatedTab(tabIndex)) {
                    if (index == tabIndex) {
                        if (enableAnim && tab.animResId != 0) {
                            tab.icon.setImageResource(tab.animResId);
                            ((AnimationDrawable) tab.icon.getDrawable()).start();
                            tab.text.setTextColor(getResources().getColor(
                                    R.color.bottom_navigation_view_night_selected));
                        } else {
                            tab.icon.setImageResource(tab.selectedNightIcon);
                            tab.text.setTextColor(getResources().getColor(
                                    R.color.bottom_navigation_view_night_selected));
                        }
                    } else {
                        tab.icon.setImageResource(tab.unselectedNightIcon);
                        tab.text.setTextColor(getResources().getColor(
                                R.color.bottom_navigation_view_night));
                    }
                } else {// 其他tab
                    if (index == tabIndex) {
                        if (enableAnim && tab.animResId != 0) {
                            tab.icon.setImageResource(tab.animResId);
                            ((AnimationDrawable) tab.icon.getDrawable()).start();
                            tab.text.setTextColor(getResources().getColor(
                                    R.color.bottom_navigation_view_normal_selected));
                        } else {
                            tab.icon.setImageResource(tab.selectedIcon);
                            tab.text.setTextColor(getResources().getColor(
                                    R.color.bottom_navigation_view_normal_selected));
                        }
                    } else {
                        tab.icon.setImageResource(tab.unselectedIcon);
                        tab.text.setTextColor(getResources().getColor(
                                R.color.bottom_navigation_view_normal));
                    }
                }
            }
        }
    }


    public void clickTabByText(String text) {
        // Matches the text currently displayed, so the feed tab is found by its fixed label while
        // selected and by its title otherwise. performClick runs the same handler, including the
        // listener's veto.
        int count = this.getChildCount();
        for (int index = 0; index < count; index++) {
            View view = this.getChildAt(index);
            TextView textView = (TextView) view.findViewById(R.id.tab_text);
            if (textView instanceof TextView && TextUtils.equals(textView.getText().toString(), text)) {
                view.performClick();
                break;
            }
        }
    }


    /**
     * 在红包tab上显示签到提示并播放缩放动画
     *
     * @param status
     * @param rewardGold
     */
    public void showSignAnimation(int status, int rewardGold) {
        Logger2.log("Sign", status + ":" + rewardGold);
        int count = this.getChildCount();
        for (int index = 0; index < count; index++) {
            final TabItem tab = tabs.get(index);
            // The red packet tab is found by its title string rather than by its key. When
            // AppConfig hides that tab, nothing is shown or animated.
            if (tab.title.equals(getResources().getString(R.string.bottom_red_packet))) {
                tab.signContainer.setVisibility(VISIBLE);
                // A status of 1 or a zero reward shows the withdraw hint only while
                // LoginManager.showWithdrawHint is set, clearing it so the next such call hides
                // the badge. Any other case shows the reward, e.g. 30 appended after the plus
                // sign.
                if (status == 1 || rewardGold == 0) {
                    tab.signText.setText("提现机会");
                    // 该提示只显示一次
                    if (LoginManager.showWithdrawHint) {
                        LoginManager.showWithdrawHint = false;
                        tab.signContainer.setVisibility(VISIBLE);
                    } else {
                        tab.signContainer.setVisibility(View.GONE);
                    }
                } else {
                    tab.signContainer.setVisibility(VISIBLE);
                    tab.signText.setText("签到+" + rewardGold);
                }
                // The previous pulse is cancelled, and a new endless pulse to 1.15x starts only
                // while the badge shows.
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                animatorSet = new AnimatorSet();
                scaleXAnimator = ObjectAnimator.ofFloat(tab.signContainer, "scaleX", 1f, 1.15f, 1f);
                scaleYAnimator = ObjectAnimator.ofFloat(tab.signContainer, "scaleY", 1f, 1.15f, 1f);
                scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                // Set on the whole set, this duration goes to both scale animators, so each 1 to
                // 1.15 to 1 cycle lasts 500 ms.
                animatorSet.setDuration(500);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                if (tab.signContainer.getVisibility() == VISIBLE) {
                    animatorSet.start();
                }
                break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the endless pulse would keep running after the bar leaves the window.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * @param tabIndex 切换之后的tab，对应xml中的位置
     * @return 该tab是否为视频或信息流tab
     */
    public boolean isAnimatedTab(int tabIndex) {
        // A negative or too large index gives false instead of throwing.
        if (tabIndex < 0 || tabs == null || tabIndex >= tabs.size()) {
            return false;
        }
        TabItem tab = tabs.get(tabIndex);
        return (tab.key.equals("key_video_page") || tab.key.equals("key_feed_flow"));
    }


    /**
     * 判断是否有视频tab
     *
     * @return ture--->有视频tab
     */
    public boolean hasVideoTab() {
        boolean ret = false;


        // True only when the video tab was created, which requires AppConfig.hideVideoTab to be
        // false, and its view is among the children.
        int count = BottomNavigationView.this.getChildCount();

        for (int i = 0; i < count; i++) {
            if (tabs.get(i).key.equals("key_video_page")) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * When no tab has the key, it returns 1 rather than -1.
     */
    public int indexOfKey(String key) {
        // The first tab with a matching key wins. Because the fallback is a valid index, passing
        // the result straight to selectTab selects the second tab when the key is absent.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            TabItem tabItem = tabs.get(i);
            if (tabItem.key.equals(key)) {
                return i;
            }
        }
        return 1;
    }


}
