/*
 * Opens the settings screens, their child pages and the settings tab against a fresh server with
 * the user logged out. It checks what each row opens, what is kept in prefs and what reaches the
 * server. Activities are built through open so tearDown can pause, stop and destroy them before
 * the server stops. Some tests log in midway with Sessions.login to check that screens already
 * showing switch to their logged-in state.
 */
package com.app.quba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ad.mediation.ClickGuard;
import ad.mediation.FontSize;
import ad.mediation.LoginManager;
import ad.mediation.PrefsHelper;
import ad.mediation.SettingFragment;
import ad.mediation.TipsConfig;
import ad.mediation.WebUrls;

import com.app.quba.mainhome.mine.AboutUsActivity;
import com.app.quba.mainhome.mine.ConnectQQActivity;
import com.app.quba.personal.RecommendSwitchActivity;
import com.app.quba.view.PageItemShowView;
import com.app.quba.webview.X5WebviewActivity;
import com.app.quwanba.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;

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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    StandInServer server;
    /**
     * Every controller that open built, kept so each Activity is taken down after the test.
     */
    final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        // Each test starts logged out, and tests that need a user log in themselves.
        LoginManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : built) {
            // Taken down in the order built, back through the lifecycle steps that setup went up.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    static String opened(Activity from, int row) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Keeps only the class name after the last dot and appends the URL extra when there is
        // one, giving for example X5WebviewActivity followed by the page URL.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + (next.hasExtra(X5WebviewActivity.EXTRA_URL) ? " " + next.getStringExtra(X5WebviewActivity.EXTRA_URL) : "");
    }

    static String fetch(String url) throws Exception {
        // Reads the whole page as UTF-8, and the assertions look for a title word in it.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void settingRowsOpenTheirPagesAndFollowTheLogin() throws Exception {
        SettingActivity settings = open(SettingActivity.class, null);
        TextView button = settings.findViewById(R.id.btn_logout);
        assertEquals("立即登录", button.getText().toString());
        // The account safety row is gone while logged out and opens its page after login.
        assertEquals(View.GONE, settings.findViewById(R.id.page_user_safe).getVisibility());
        assertEquals("X5WebviewActivity " + WebUrls.USER_RULE, opened(settings, R.id.page_user_rule));
        assertTrue(fetch(WebUrls.USER_RULE).contains("用户协议"));
        assertEquals("X5WebviewActivity " + WebUrls.USER_AGREEMENT, opened(settings, R.id.page_user_agreement));
        assertTrue(fetch(WebUrls.USER_AGREEMENT).contains("隐私政策"));
        assertEquals("ProblemsActivity", opened(settings, R.id.page_problems));
        assertEquals("ConnectQQActivity", opened(settings, R.id.connect_qq));
        assertEquals("AboutUsActivity", opened(settings, R.id.page_about_us));
        settings.findViewById(R.id.setting_recommend_problems).performClick();
        // Logged out, the recommend row opens the login dialog instead of its page.
        Dialog wxLogin = ShadowDialog.getLatestDialog();
        assertTrue(wxLogin.isShowing() && wxLogin.findViewById(R.id.iv_btn_login) != null);
        // Dismissed so the rest of the test starts from a screen with no dialog.
        wxLogin.dismiss();

        Sessions.login(server);
        // The already open screen updates its button after login without being rebuilt.
        assertEquals("退出登录", button.getText().toString());
        assertEquals("AccountSafeActivity", opened(settings, R.id.page_user_safe));
        assertEquals("RecommendSwitchActivity", opened(settings, R.id.setting_recommend_problems));
    }

    /** Bugly's server plays its part through Beta.onUpgradeReceived, the SDK's own entry. */
    @Test
    public void checkUpdateShowsBetasUpgradeAndItsDownload() {
        // Robolectric's process has no /proc/<pid>/cmdline, so Bugly names it "0".
        Beta.initProcessName = "0";
        open(SettingActivity.class, null).findViewById(R.id.page_about_update).performClick();
        // Feeds an upgrade strategy whose download URL points at the server's apk path.
        Beta.onUpgradeReceived("趣玩吧新版", 2, "修复已知问题", 0L, 1, 2, "1.1.0", server.baseUrl() + "apk/quwanba.apk",
                1000L, "md5", "", 0, 0, 0L, "upgrade-1", true, false, 0, null, 0L);
        // The upgrade screen is started from the SDK side asynchronously, so the test waits for
        // its intent to be queued.
        Async.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), shown.getComponent().getClassName());

        UpgradeActivity upgrade = open(UpgradeActivity.class, shown);
        assertEquals("发现新版本：趣玩吧新版", upgrade.titleView.getText().toString());
        // The info line is expected to show 2, the second argument passed above.
        assertEquals("2", upgrade.infoView.getText().toString());
        assertEquals("修复已知问题", upgrade.featureView.getText().toString());
        assertEquals("开始下载", upgrade.confirmButton.getText().toString());
        upgrade.confirmButton.performClick();
        // Beta downloads over https only, so the stand-in's http address fails and the task is back
        // at its start: the label says so.
        DownloadTask task = Beta.getStrategyTask();
        assertEquals(server.baseUrl() + "apk/quwanba.apk", task.getDownloadUrl());
        Async.until(() -> "开始下载".contentEquals(upgrade.confirmButton.getText()));
        assertEquals(DownloadTask.INIT, task.getStatus());
        upgrade.cancelButton.performClick();
        // Cancel closes the upgrade screen.
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void fontSizeRowShowsTheChoiceThatIsKept() {
        SettingActivity settings = open(SettingActivity.class, null);
        PageItemShowView row = settings.findViewById(R.id.page_font_size);
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing Big closes the dialog and updates the row text, the static current size and the
        // font_size pref in one step.
        dialog.findViewById(R.id.tv_big).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("大", row.tipsText.getText().toString());
        assertEquals(FontSize.Big, TipsConfig.currentFontSize);
        assertEquals("Big", PrefsHelper.get(settings, "font_size", ""));

        row.performClick();
        // Cancel leaves the kept choice unchanged.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals("大", row.tipsText.getText().toString());
    }

    @Test
    public void recommendSwitchIsKeptAndSent() {
        Sessions.login(server);
        User user = server.users.get(LoginManager.getUserId());
        RecommendSwitchActivity page = open(RecommendSwitchActivity.class, null);
        // The switch starts on, shown by the open_persion drawable.
        assertEquals(R.drawable.open_persion, shadowOf(page.checkIcon.getBackground()).getCreatedFromResId());
        page.checkIcon.performClick();
        assertEquals(R.drawable.close_persion, shadowOf(page.checkIcon.getBackground()).getCreatedFromResId());
        // The pref flips to 0 at once, while the server's flag changes only after its reply, hence
        // the wait.
        assertEquals(0, PrefsHelper.get(page, "reco_switch", 1));
        Async.until(() -> !user.recommend);

        page.checkIcon.performClick();
        // The default passed is the opposite of the expected value, so a missing key would fail
        // the check.
        assertEquals(1, PrefsHelper.get(page, "reco_switch", 0));
        Async.until(() -> user.recommend);
    }

    @Test
    public void aboutContactAndFixedPages() {
        AboutUsActivity about = open(AboutUsActivity.class, null);
        // Version and channel come from the build the tests run on.
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.setting_versionname)).getText().toString());
        assertEquals("渠道：official", ((TextView) about.findViewById(R.id.setting_channel)).getText().toString());

        ConnectQQActivity qq = open(ConnectQQActivity.class, null);
        qq.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) qq.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getText().toString());

        // These pages must stay open when shown with no extras.
        assertFalse(open(InviteActivity.class, null).isFinishing());
        assertFalse(open(RedPacketCommandActivity.class, null).isFinishing());
    }

    @Test
    public void problemsCountsAndTheServerKeepsTheFeedback() {
        ProblemsActivity page = open(ProblemsActivity.class, null);
        // The counter shows the text length against the 500 limit.
        assertEquals("0/500", page.countText.getText().toString());
        assertEquals(View.GONE, page.saveButton.getVisibility());
        // ClickGuard.lastClick is static, so it is reset to 0 before each click rather than
        // carried over from an earlier one.
        ClickGuard.lastClick = 0;
        // The button is gone while the text is empty, but performClick still runs its listener, so
        // the empty feedback is sent.
        page.saveButton.performClick();

        page.problemEdit.setText("签到后元宝没有到账");
        // Nine characters typed give 9/500 and show the button.
        assertEquals("9/500", page.countText.getText().toString());
        assertEquals(View.VISIBLE, page.saveButton.getVisibility());
        ClickGuard.lastClick = 0;
        page.saveButton.performClick();
        // The page finishes once the server accepts the feedback.
        Async.until(page::isFinishing);
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());
        // The empty text sent first was refused: only the second one is kept.
        assertEquals(1, server.settings.feedback.size());
        assertEquals("签到后元宝没有到账", server.settings.feedback.get(0).get("content"));
    }

    @Test
    public void subscriptionSavesTheQrToTheGalleryAndCopiesTheName() {
        ArticleSubscriptionActivity page = open(ArticleSubscriptionActivity.class, null);
        page.downloadWxButton.performClick();
        // The save's toast appears only after the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("已保存至相册，打开微信扫描关注吧", ShadowToast.getTextOfLatestToast());
        // The picture goes through a MediaStore insert into external images.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(page.getContentResolver()).getInsertStatements().get(0).getUri());

        page.copyLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("趣玩吧", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void settingsTabShowsTheLoginAndOpensItsPages() {
        FragmentActivity host = open(FragmentActivity.class, null);
        SettingFragment tab = new SettingFragment();
        // commitNow attaches the tab synchronously, so its views exist for the checks that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(View.VISIBLE, tab.unloginText.getVisibility());
        assertEquals(View.GONE, tab.loginContainer.getVisibility());
        assertEquals(View.GONE, tab.userSafeItem.getVisibility());
        // The font row shows the description of whatever size is current, not a fixed value.
        assertEquals(TipsConfig.currentFontSize.desc, tab.fontSizeItem.tipsText.getText().toString());
        tab.userStateLayout.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        Sessions.login(server);
        assertEquals(View.VISIBLE, tab.loginContainer.getVisibility());
        // After login the tab shows the nickname that LoginManager holds.
        assertEquals(LoginManager.userInfo.nickname, tab.loginText.getText().toString());
        assertEquals("退出登录", tab.logoutButton.getText().toString());
        assertEquals("AccountSafeActivity", opened(host, R.id.page_user_safe));
        assertEquals("UserInfoActivity", opened(host, R.id.linear_user_state));
        // Logout takes effect within the click, since the checks that follow run with no wait.
        tab.logoutButton.performClick();
        assertFalse(LoginManager.isLoggedIn());
        assertEquals("立即登录", tab.logoutButton.getText().toString());
    }
}
