package com.app.quba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ad.mediation.ApiClient;
import ad.mediation.AppSettingsInit;
import ad.mediation.FontSize;
import ad.mediation.FontSizeDialog;
import ad.mediation.PrefsHelper;
import ad.mediation.TipsConfig;
import ad.mediation.LoginManager;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ApiClient.instance = null;
        LoginManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Bugly's server plays its part through Beta.onUpgradeReceived, the SDK's own entry. */
    @Test
    public void anUpgradeFromBetaOpensUpgradeActivity() {
        // Robolectric's process has no /proc/<pid>/cmdline, so Bugly names it "0".
        Beta.initProcessName = "0";
        AppSettingsInit.checkUpdate(true, false);
        Beta.onUpgradeReceived("趣玩吧新版", 2, "修复已知问题", 0L, 1, 2, "1.1.0", server.baseUrl() + "apk/quwanba.apk",
                1000L, "md5", "", 0, 0, 0L, "upgrade-1", true, false, 0, null, 0L);
        Async.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), shown.getComponent().getClassName());

        ActivityController<UpgradeActivity> controller = Robolectric.buildActivity(UpgradeActivity.class, shown).setup();
        UpgradeActivity activity = controller.get();
        assertEquals("发现新版本：趣玩吧新版", activity.titleView.getText().toString());
        assertEquals("2", activity.infoView.getText().toString());
        assertEquals("修复已知问题", activity.featureView.getText().toString());
        assertEquals("开始下载", activity.confirmButton.getText().toString());
        activity.confirmButton.performClick();
        // Beta downloads over https only, so the stand-in's http address fails and the task is back
        // at its start: the label says so.
        DownloadTask task = Beta.getStrategyTask();
        assertEquals(server.baseUrl() + "apk/quwanba.apk", task.getDownloadUrl());
        Async.until(() -> "开始下载".contentEquals(activity.confirmButton.getText()));
        assertEquals(DownloadTask.INIT, task.getStatus());
        activity.cancelButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fontSizeDialogSetsTheSizeThatIsKept() {
        List<String> heard = new ArrayList<>();
        FontSizeDialog dialog = new FontSizeDialog(RuntimeEnvironment.getApplication());
        dialog.setListener(v -> heard.add(TipsConfig.currentFontSize.desc));
        dialog.show();
        dialog.findViewById(R.id.tv_biggest).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("特大"), heard);
        assertEquals("Biggest", PrefsHelper.get(RuntimeEnvironment.getApplication(), "font_size", ""));

        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(FontSize.Biggest, TipsConfig.currentFontSize);
        assertEquals(2, heard.size());
    }
}
