/*
 * Robolectric tests for the launch screen: the first-run privacy dialog, and the splash path on
 * later runs. setUp starts a server and clears LoginManager.token. consentGiven stores the same
 * consent flag that agreeing writes, so WelcomeActivity skips the dialog. Time passes by idling
 * the main looper for set durations. Going home is checked through the intent the activity
 * started.
 */
package com.app.quba.launcher;

import static org.junit.Assert.assertEquals;
import com.app.quba.Sessions;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.app.quba.Async;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quwanba.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import ad.mediation.AppConfig;
import ad.mediation.LoginManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        LoginManager.token = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void consentGiven() {
        // A false personal_privacy is what agreeing stores, as firstRunAgreeingReachesHome
        // asserts. commit writes at once, before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("file_user_data", Context.MODE_PRIVATE)
                .edit().putBoolean("personal_privacy", false).commit();
    }

    static Intent nextStarted() {
        // Reads starts made through the application, so any activity's start shows up here. This
        // is used to prove that no screen opened home late.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static boolean wentHome(WelcomeActivity welcome) {
        // Consumes the next started intent; a null means nothing was started.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return next != null && QubaHomeActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void firstRunAgreeingReachesHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Waits on finishing because the move home can follow asynchronous work after the click.
        Async.until(() -> welcome.isFinishing());
        assertTrue(wentHome(welcome));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("file_user_data", Context.MODE_PRIVATE)
                .getBoolean("personal_privacy", true));
    }

    @Test
    public void firstRunRejectingEndsTheProcess() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        // System.exit becomes a SecurityException carrying the status, so the reject click returns
        // here as "exit 0" instead of ending the test JVM. An empty checkPermission lets every
        // other check pass, including the reset in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reject).performClick();
            // Reached only if the reject click did not call System.exit.
            throw new AssertionError("the process went on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertFalse(wentHome(welcome));
    }

    @Test
    public void laterRunGoesHomeThroughTheSplash() {
        consentGiven();
        server.config.put("hideKsViews", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // The flag turning true shows that the server's config reached the app.
        Async.until(() -> AppConfig.hideKsViews);
        // After 600 ms the splash view sits in adContainer and message 1, the fallback that sends
        // home, is no longer queued. Four more seconds then lead home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, welcome.adContainer.getChildCount());
        assertFalse(welcome.handler.hasMessages(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(wentHome(welcome));
        // Reset because the static flag would otherwise carry into later tests.
        AppConfig.hideKsViews = false;
    }

    @Test
    public void laterRunFallsBackHomeWhenNoAdAnswers() {
        consentGiven();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Without the server flag, fallback message 1 stays queued; calling handleMsg directly
        // stands for its delay running out.
        assertTrue(welcome.handler.hasMessages(1));
        welcome.handleMsg(Message.obtain(welcome.handler, 1));
        assertTrue(wentHome(welcome));
    }

    @Test
    public void aReturnFromTheSplashAdGoesHomeAndBackOpensNoHomeLater() {
        consentGiven();
        server.config.put("hideKsViews", true);
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Async.until(() -> AppConfig.hideKsViews);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, left.get().adContainer.getChildCount());
        // Leaving for a second and coming back after the splash showed sends the app home on
        // resume.
        left.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        left.restart().resume();
        assertTrue(wentHome(left.get()));
        // back before five seconds, before and after the splash shows
        WelcomeActivity early = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Back pressed both before and after the splash appears; six seconds of idling then pass,
        // longer than the five-second window.
        early.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        WelcomeActivity shown = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shown.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // no page opens home after it was left
        assertNull(nextStarted());
        AppConfig.hideKsViews = false;
    }
}
