/*
 * Drives WeChat-based sign-in. The login button sends a SendAuth request through WxApiHolder,
 * first showing LoginLauncher's privacy dialog unless the on-screen checkbox is ticked. The WeChat
 * reply arrives as a local "wx_auth" broadcast. That broadcast is unpacked into a SendAuth.Resp
 * and exchanged through LoginManager for a session, which opens the home screen. A separate local
 * "finish_activity" broadcast lets other code close this screen. Both receivers are registered in
 * onCreate and unregistered in onDestroy.
 */
package com.app.quba.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.mediation.AppConfig;
import ad.mediation.LoadingDialog;
import ad.mediation.LoginManager;
import ad.mediation.Logger2;
import ad.mediation.ResultCallback;
import ad.mediation.LoginLauncher;
import ad.mediation.WebUrls;
import ad.mediation.WxApiHolder;

import com.app.quba.base.QubaApplication;
import com.app.quba.base.QubaBaseActivity;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quba.webview.X5WebviewActivity;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class AppWXLoginActivity extends QubaBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView backButton;
    private RelativeLayout rootLayout;
    private Button loginButton;
    private TextView userAgreementText;
    private TextView userRuleText;
    /**
     * Passed to loginByWechat with the auth code.
     */
    private boolean accessibilityTriggered = false;
    private LoadingDialog loadingDialog;
    /**
     * Changes only when the checkbox view is tapped, and decides whether tapping login shows the
     * privacy dialog first.
     */
    private boolean checkboxChecked = false;
    private ImageView checkBox;
    private LocalBroadcastManager localBroadcastManager;
    private FinishActivityReceiver finishReceiver;
    private WXRegisterBroadcastReceiver wxReceiver;

    @Override
    public void applyStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_no, R.anim.exit_top);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.circular_btn_login:
                Logger2.log("btn_login_with_wechat", "onCLick");
                if (!checkboxChecked) {
                    // Unchecked users must agree in the dialog; onAgree then sends the same auth
                    // request as the checked branch.
                    LoginLauncher.showPrivacyDialog(this, new LoginLauncher.AgreeCallback() {
                        @Override
                        public void onAgree() {
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            // The timestamp gives each request its own state value, which the
                            // reply carries back.
                            req.state = "state" + System.currentTimeMillis();
                            boolean apiAvailable = WxApiHolder.getInstance(AppWXLoginActivity.this)
                                    .getApi().sendReq(req);
                            // sendReq returns false when the request cannot be handed to WeChat,
                            // for example if it is not installed.
                            if (!apiAvailable) {
                                Toast.makeText(QubaApplication.getContext(), "打开微信失败，请检查微信是否安装！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "state" + System.currentTimeMillis();
                    boolean apiAvailable = WxApiHolder.getInstance(AppWXLoginActivity.this)
                            .getApi().sendReq(req);
                    if (!apiAvailable) {
                        Toast.makeText(AppWXLoginActivity.this, "打开微信失败，请检查微信是否安装！", Toast.LENGTH_SHORT).show();
                        // Closes the dialog if it is showing, so a failed hand-off does not leave
                        // it on screen.
                        loadingDialog.dismiss();
                    }
                }
                break;
            case R.id.user_agreement:
                X5WebviewActivity.start(this, WebUrls.USER_AGREEMENT);
                break;
            case R.id.user_rule:
                X5WebviewActivity.start(this, WebUrls.USER_RULE);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wx);
        backButton = findViewById(R.id.back);
        rootLayout = findViewById(R.id.rootview);
        rootLayout.setOnClickListener(this);
        loginButton = findViewById(R.id.circular_btn_login);
        checkBox = findViewById(R.id.check_box);
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        userAgreementText = findViewById(R.id.user_agreement);
        userAgreementText.setOnClickListener(this);
        userRuleText = findViewById(R.id.user_rule);
        userRuleText.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkboxChecked = !checkboxChecked;
                if (checkboxChecked) {
                    checkBox.setImageResource(R.drawable.login_checked);
                } else {
                    checkBox.setImageResource(R.drawable.login_check);
                }
            }
        });
        // Local broadcasts stay inside this app's process, so only app code can finish this screen
        // or deliver an auth result to it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_activity");
        finishReceiver = new FinishActivityReceiver();
        localBroadcastManager.registerReceiver(finishReceiver, filter);

        wxReceiver = new WXRegisterBroadcastReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(wxReceiver, new IntentFilter("wx_auth"));

        // A single AppConfig flag controls both tip views together.
        if (AppConfig.hideWxLoginTips) {
            findViewById(R.id.tv_wx_login_tips).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_wx_login_tips2).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.tv_wx_login_tips).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_wx_login_tips2).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Inner class, so it uses this screen's dialog, accessibility flag, startActivity and finish.
     */
    public class WXRegisterBroadcastReceiver extends BroadcastReceiver {

        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wx_auth".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                // Without extras there is no response to unpack, so the broadcast is ignored.
                if (bundle != null) {
                    SendAuth.Resp resp = new SendAuth.Resp();
                    resp.fromBundle(bundle);
                    // Only ERR_OK proceeds; cancelled or denied authorizations return silently and
                    // leave the screen as it is.
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        loadingDialog.show();
                        // resp.code is the short-lived WeChat authorization code that LoginManager
                        // exchanges for the login.
                        LoginManager.getInstance().loginByWechat(resp.code, null, accessibilityTriggered, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                loadingDialog.dismiss();
                                Toast.makeText(QubaApplication.getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(AppWXLoginActivity.this, QubaHomeActivity.class));
                                finish();
                            }

                            @Override
                            public void onFailure(int code, String error) {
                                // Failure only hides the dialog, so the user stays here and can
                                // try again.
                                loadingDialog.dismiss();
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is removed here, so neither outlives the activity.
        localBroadcastManager.unregisterReceiver(finishReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxReceiver);
    }

    public class FinishActivityReceiver extends BroadcastReceiver {

        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("finish_activity".equals(intent.getAction())) {
                finish();
            }
        }
    }

    /**
     * Opens LoginLauncher's WeChat login dialog with the given context.
     */
    public static void startWxAuth(Context context) {
        LoginLauncher.showWxLoginDialog(context);
    }

    @Override
    public String getPageName() {
        // The page identifier this screen reports through QubaBaseActivity.
        return "p_login_with_phone";
    }
}
