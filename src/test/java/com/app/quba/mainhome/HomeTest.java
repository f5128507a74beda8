package com.app.quba.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import com.app.quba.Sessions;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.app.quba.base.QubaApplication;
import com.app.quba.mainhome.task.TaskFragment;
import com.app.quba.view.BottomNavigationView;
import com.app.quwanba.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.mediation.LoginManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        // The token is cleared so the home starts logged out, which the person-tab test relies on.
        LoginManager.token = null;
        QubaApplication.instance.initProcessComponents();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabTapsSwitchPagesAndBackReturnsThenExits() {
        // Four pages sit behind the bottom bar; tapping its second child moves the pager to page
        // 1.
        QubaHomeActivity home = Robolectric.buildActivity(QubaHomeActivity.class).setup().get();
        assertEquals(4, home.pagerAdapter.getCount());
        home.bottomNavigation.getChildAt(1).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        // The first back returns to page 0. A second back on page 0 leaves the activity open. Only
        // the third back starts the launcher with CATEGORY_HOME and finishes the activity.
        home.onBackPressed();
        assertEquals(0, home.viewPager.getCurrentItem());
        home.onBackPressed();
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theSignBadgePulsesOnlyWhileItShowsAndStopsWithTheHome() {
        ActivityController<QubaHomeActivity> controller = Robolectric.buildActivity(QubaHomeActivity.class).setup();
        BottomNavigationView nav = controller.get().bottomNavigation;
        // The flag is set before the logout, so this first logout shows the hint and starts the
        // badge animation.
        LoginManager.showWithdrawHint = true;
        // the home hears each logout: the first shows the one-time hint, the next hides it
        LoginManager.getInstance().logout();
        // The first animator is kept so the test can check that it stops, and not merely that a
        // new one appears in its place.
        AnimatorSet first = nav.animatorSet;
        assertTrue(first.isRunning());
        // A second logout without the flag set hides the hint, stopping both the kept animator and
        // the current one.
        LoginManager.getInstance().logout();
        assertFalse(first.isRunning());
        assertFalse(nav.animatorSet.isRunning());
        // Setting the flag again makes the next logout start the pulse again.
        LoginManager.showWithdrawHint = true;
        LoginManager.getInstance().logout();
        assertTrue(nav.animatorSet.isRunning());
        // Pausing, stopping and destroying the home stops the animator it left running.
        controller.pause().stop().destroy();
        assertFalse(nav.animatorSet.isRunning());
    }

    @Test
    public void loggedOutPersonTabOpensTheWechatLoginDialog() {
        QubaHomeActivity home = Robolectric.buildActivity(QubaHomeActivity.class).setup().get();
        // The fourth tab does not switch pages while logged out; the pager stays on 0 and the
        // WeChat login dialog opens instead.
        home.bottomNavigation.getChildAt(3).performClick();
        assertEquals(0, home.viewPager.getCurrentItem());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.iv_btn_login));
    }

    @Test
    public void aRecreatedHomeOpensTheGuidePageOnTheTaskTabItShows() {
        ActivityController<QubaHomeActivity> controller = Robolectric.buildActivity(QubaHomeActivity.class).setup();
        // The activity is recreated first, so the tab request below has to reach the new instance.
        controller.recreate();
        LoginManager.openTabWithDialog("key_red_packet", "game_guide_dialog");
        // Idling the looper lets the posted tab switch and dialog request run.
        shadowOf(Looper.getMainLooper()).idle();
        QubaHomeActivity home = controller.get();
        // key_red_packet selects page 2, the task tab.
        assertEquals(2, home.viewPager.getCurrentItem());
        // The TaskFragment is found among the attached fragments, since that is the instance on
        // screen after recreation.
        TaskFragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskFragment) shown = (TaskFragment) fragment;
        }
        // game_guide_dialog sets the task tab's inner pager to page 1.
        assertEquals(1, shown.viewPager.getCurrentItem());
    }
}
