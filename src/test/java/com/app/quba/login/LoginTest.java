/*
 * Robolectric tests for WeChat and phone sign-in, phone binding, and the profile, account and
 * settings pages. Each test runs against a server from Sessions.start with the user logged out.
 * setUp registers a listener that records every code LoginManager reports into heard, and the
 * tests check codes 1 and 2 there. Screens built through open are kept in built and destroyed in
 * tearDown before the server stops. wechatAnswers plays the other side of a WeChat login: it reads
 * the auth request the app started, builds a matching SendAuth response and delivers it to
 * WXEntryActivity.
 */
package com.app.quba.login;

import static org.junit.Assert.assertEquals;
import com.app.quba.Sessions;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ad.mediation.LoginManager;

import com.app.quba.Async;
import com.app.quba.SettingActivity;
import com.app.quba.base.QubaApplication;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quba.mainhome.mine.AccountSafeActivity;
import com.app.quba.personal.EditUserNameActivity;
import com.app.quba.personal.UserInfoActivity;
import com.app.quwanba.R;
import com.app.quwanba.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    StandInServer server;
    final List<Integer> heard = new ArrayList<>();
    final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        // Logs out first so no session from an earlier test carries over.
        LoginManager.getInstance().logout();
        // JUnit makes a new instance per test, so heard starts empty each time.
        LoginManager.getInstance().addListener(heard::add);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : built) {
            // Each controller goes through pause, stop and destroy, so every activity's teardown
            // runs while the server is still up.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Builds a screen; tearDown destroys it, as the system would once it finished. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    /** Plays WeChat: takes the app's auth request and answers it through the app's WXEntryActivity. */
    void wechatAnswers(int errCode, String code) {
        // The auth request is the latest start made through the application and must target the
        // WeChat package.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req();
        // The request is read back from its extras so the response can copy its state.
        req.fromBundle(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = req.state;
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.app.quwanba";
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // This context reports the WeChat package name, so the message looks as if it came from
        // WeChat.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(wechat, args);
        // send only starts an intent, so WXEntryActivity is built from it here; create alone is
        // enough for the entry activity to handle the answer.
        Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create();
    }

    @Test
    public void wechatAnswerLogsInAndOpensHome() {
        AppLoginActivity activity = open(AppLoginActivity.class, null);
        activity.findViewById(R.id.btn_login_with_wechat).performClick();

        // A cancelled answer comes first and must leave the user logged out.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(LoginManager.isLoggedIn());

        activity.findViewById(R.id.btn_login_with_wechat).performClick();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        Async.until(activity::isFinishing);
        assertTrue(LoginManager.isLoggedIn());
        // Code 1 as the last event marks the login.
        assertEquals(Integer.valueOf(1), heard.get(heard.size() - 1));
        assertEquals(server.users.get(LoginManager.getUserId()).nickname, LoginManager.userInfo.nickname);
        assertEquals(QubaHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home tabs' login gate is a dialog: no login screen is open when WeChat answers. */
    @Test
    public void theLoginDialogsWechatAnswerLogsInAndTheNewUserRewardFollows() {
        QubaApplication.instance.initProcessComponents();
        QubaHomeActivity home = open(QubaHomeActivity.class, null);
        // Child 3 of the bottom navigation shows a login dialog while logged out. Its button opens
        // a second dialog, and that dialog's lay_ok closes the first and sends the auth request.
        home.bottomNavigation.getChildAt(3).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.iv_btn_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_ok).performClick();
        assertFalse(login.isShowing());

        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-dialog");
        Async.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward) != null);
        assertTrue(LoginManager.isLoggedIn());
        // The reward dialog appears only after the login completes, so the wait covers both.
        assertEquals("0.30元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward)).getText().toString());
    }

    @Test
    public void wechatPageAsksPrivacyConsentFirst() {
        AppWXLoginActivity activity = open(AppWXLoginActivity.class, null);
        // The privacy dialog must be accepted before the auth request goes out; wechatAnswers
        // would find no request otherwise.
        activity.findViewById(R.id.circular_btn_login).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.lay_ok).performClick();
        assertFalse(privacy.isShowing());

        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        Async.until(activity::isFinishing);
        assertTrue(LoginManager.isLoggedIn());
    }

    /** Number typed, formatted, code sent and entered: wrong first, then the one the server issued. */
    @Test
    public void phoneLoginWithTheIssuedCode() {
        AppLoginActivity login = open(AppLoginActivity.class, null);
        login.findViewById(R.id.circular_btn_login).performClick();
        // An empty number only shows a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = login.findViewById(R.id.account_edit);
        phone.setText("13800138000");
        // Typing formats the number as 3-4-4 digits with spaces.
        assertEquals("138 0013 8000", phone.getText().toString());
        // The agreement box must be ticked before the code request is sent.
        login.findViewById(R.id.check_box).performClick();
        login.findViewById(R.id.circular_btn_login).performClick();
        Async.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("138 0013 8000", next.getStringExtra("phone"));
        // The server keys issued codes by the number without spaces.
        assertTrue(server.account.smsCodes.containsKey("13800138000"));

        AppSmsLoginActivity sms = open(AppSmsLoginActivity.class, next);
        TextView resend = sms.findViewById(R.id.resent_verification_bt);
        assertEquals("+86 138 0013 8000", ((TextView) sms.findViewById(R.id.content)).getText().toString().replace("验证码已发送至 ", ""));
        // 61 seconds passes the countdown, after which the resend label comes back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals("重新获取验证码", resend.getText().toString());
        // Cleared so the wait below only passes on a newly issued code.
        server.account.smsCodes.clear();
        resend.performClick();
        Async.until(() -> server.account.smsCodes.containsKey("13800138000"));
        String code = server.account.smsCodes.get("13800138000");
        EditText input = sms.findViewById(R.id.verification_code);
        View button = sms.findViewById(R.id.circular_btn_login);
        // Five digits keep the button disabled, and six enable it.
        input.setText("12345");
        assertFalse(button.isEnabled());
        // Picks six digits that differ from the issued code, so the first try is always wrong.
        input.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(button.isEnabled());
        button.performClick();
        Async.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isLoggedIn());

        input.setText(code);
        button.performClick();
        Async.until(() -> shadowOf(sms).peekNextStartedActivity() != null);
        assertTrue(LoginManager.isLoggedIn());
        assertEquals(QubaHomeActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        // The server stored the plain number on the logged-in account.
        assertEquals("13800138000", server.users.get(LoginManager.getUserId()).phone);
    }

    @Test
    public void bindPhoneToTheAccountAndBackToWithdraw() {
        // Binding starts from a logged-in account.
        Sessions.login(server);
        AppLoginActivity.startBindPhone(RuntimeEnvironment.getApplication());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppLoginActivity login = open(AppLoginActivity.class, start);
        assertEquals("请绑定手机号", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) login.findViewById(R.id.account_edit)).setText("13900139000");
        login.findViewById(R.id.circular_btn_login).performClick();
        // A confirm dialog sits between the click and the code request.
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_ok).performClick();
        Async.until(() -> shadowOf(login).peekNextStartedActivity() != null);

        AppSmsLoginActivity sms = open(AppSmsLoginActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) sms.findViewById(R.id.verification_code)).setText(server.account.smsCodes.get("13900139000"));
        sms.findViewById(R.id.circular_btn_login).performClick();
        Async.until(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Intent back = shadowOf(sms).getNextStartedActivity();
        assertEquals(QubaHomeActivity.class.getName(), back.getComponent().getClassName());
        // After binding, home is reopened with from "withdraw" and refresh set to true.
        assertEquals("withdraw", back.getStringExtra("from"));
        assertTrue(back.getBooleanExtra("refresh", false));
        assertEquals("13900139000", server.users.get(LoginManager.getUserId()).phone);
    }

    @Test
    public void profilePagesShowTheAccountAndTheNameEditorCounts() {
        Sessions.login(server);
        UserInfoActivity info = open(UserInfoActivity.class, null);
        assertEquals(LoginManager.userInfo.nickname, info.nicknameItem.tipsText.getText().toString());
        assertEquals("男", info.sexItem.tipsText.getText().toString());
        assertEquals(View.VISIBLE, info.avatarItem.avatarView.getVisibility());
        info.nicknameItem.performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();

        EditUserNameActivity editor = open(EditUserNameActivity.class, edit);
        assertEquals(LoginManager.userInfo.nickname, editor.nameEdit.getText().toString());
        // The counter reads the name length over 30; clearing the field gives 0/30 and hides the
        // clear icon.
        assertEquals(LoginManager.userInfo.nickname.length() + "/30", editor.countText.getText().toString());
        editor.cleanIcon.performClick();
        assertEquals("0/30", editor.countText.getText().toString());
        assertEquals(View.GONE, editor.cleanIcon.getVisibility());
    }

    @Test
    public void loggedOutUserInfoCloses() {
        // Without a login, the profile screen finishes itself during setup.
        assertTrue(open(UserInfoActivity.class, null).isFinishing());
    }

    @Test
    public void refreshReadsBalancesAndSignState() {
        Sessions.login(server);
        User user = server.users.get(LoginManager.getUserId());
        // 120 cash units show as "1.20", so cash counts in hundredths. Code 2 in heard marks that
        // the refresh has finished.
        user.addCoins(250);
        user.addCash(120);
        user.signDay = 3;
        LoginManager.getInstance().refresh();
        Async.until(() -> heard.contains(2));
        assertEquals(250, LoginManager.userInfo.coinBalance);
        assertEquals("1.20", LoginManager.userInfo.cash);
        assertEquals(3, LoginManager.userInfo.signDay);
    }

    @Test
    public void unregisterNeedsTheBoxThenDeletesTheAccount() {
        Sessions.login(server);
        String userId = LoginManager.getUserId();
        AccountSafeActivity safe = open(AccountSafeActivity.class, null);
        // Without the box ticked, the click only shows a toast and the account remains.
        safe.unregisterButton.performClick();
        assertEquals("请阅读并且同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.users.containsKey(userId));

        safe.agreeCheckBox.performClick();
        assertTrue(safe.unregisterButton.isSelected());
        safe.unregisterButton.performClick();
        // Deletion runs asynchronously, so the test waits for the logout before checking the
        // server and the local user id.
        Async.until(() -> !LoginManager.isLoggedIn());
        assertFalse(server.users.containsKey(userId));
        assertNull(LoginManager.getUserId());
    }

    @Test
    public void logoutFromSettings() {
        Sessions.login(server);
        SettingActivity settings = open(SettingActivity.class, null);
        TextView logout = settings.findViewById(R.id.btn_logout);
        assertEquals("退出登录", logout.getText().toString());
        // Logout is checked straight after the click, with no wait: it takes effect on the same
        // call.
        logout.performClick();
        assertFalse(LoginManager.isLoggedIn());
        assertTrue(settings.isFinishing());
    }
}
