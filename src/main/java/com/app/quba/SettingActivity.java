/*
 * Shows the settings screen: login-dependent items, links to sub-pages and web pages, an update
 * check and a font size picker. The activity registers with LoginManager in onCreate and
 * unregisters in onDestroy, and refreshLoginState relabels the logout button and shows or hides
 * the account safety item when a login result arrives. Clicks on most rows go to a single onClick
 * that dispatches by view id, while the logout button has its own listener.
 */
package com.app.quba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.mediation.TipsConfig;
import ad.mediation.ViewClickListener;
import ad.mediation.FontSizeDialog;
import ad.mediation.WebUrls;
import ad.mediation.LoginManager;
import ad.mediation.AppSettingsInit;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quba.mainhome.mine.AboutUsActivity;
import com.app.quba.mainhome.mine.AccountSafeActivity;
import com.app.quba.mainhome.mine.ConnectQQActivity;
import com.app.quba.personal.RecommendSwitchActivity;
import com.app.quba.view.PageItemShowView;
import com.app.quba.webview.X5WebviewActivity;
import com.app.quwanba.R;

public class SettingActivity extends QubaBaseActivity implements LoginManager.LoginResultListener, View.OnClickListener {

    public TextView logoutButton;

    public PageItemShowView safeItem;
    public PageItemShowView fontSizeItem;

    /**
     * Shows the description of TipsConfig.currentFontSize as the font size row's tip; onCreate
     * calls it after initViews, since fontSizeItem is null until then.
     */
    public final void applyTips() {
        String text = TipsConfig.currentFontSize.desc;
        fontSizeItem.setTips(text);
    }

    public final void initViews() {
        safeItem = (PageItemShowView) findViewById(R.id.page_user_safe);
        logoutButton = (TextView) findViewById(R.id.btn_logout);
        // The same button logs out and closes the screen when a user is logged in, and otherwise
        // starts WeChat authorization; refreshLoginState picks the matching label.
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLoggedIn()) {
                    LoginManager.getInstance().logout();
                    finish();
                } else {
                    AppWXLoginActivity.startWxAuth(SettingActivity.this);
                }
            }
        });

        findViewById(R.id.page_user_rule).setOnClickListener(this);
        findViewById(R.id.page_user_agreement).setOnClickListener(this);
        findViewById(R.id.page_user_safe).setOnClickListener(this);
        findViewById(R.id.page_problems).setOnClickListener(this);
        findViewById(R.id.connect_qq).setOnClickListener(this);
        findViewById(R.id.page_about_us).setOnClickListener(this);
        findViewById(R.id.page_about_update).setOnClickListener(this);
        findViewById(R.id.setting_recommend_problems).setOnClickListener(this);
        fontSizeItem = (PageItemShowView) findViewById(R.id.page_font_size);
        fontSizeItem.setOnClickListener(this);

        // Runs last, after logoutButton and safeItem are found, to set the initial label and
        // visibility.
        refreshLoginState();
    }

    /**
     * Logged in gives the logout label with the account safety row shown; logged out gives the
     * login label with that row gone.
     */
    public final void refreshLoginState() {
        if (LoginManager.isLoggedIn()) {
            logoutButton.setText(getString(R.string.logout));
            safeItem.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setText(getString(R.string.login_logout));
            safeItem.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return "p_app_setting";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initViews();
        applyTips();
        LoginManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener pairs with addListener in onCreate so LoginManager no longer calls
        // back into a destroyed activity.
        LoginManager.getInstance().removeListener(this);
    }

    @Override
    public void onLoginResult(int state) {
        // Only state 1 refreshes the screen; any other value is ignored.
        if (state == 1) {
            refreshLoginState();
        }
    }

    /**
     * Created on the first font size tap and reused afterwards, so its listener is attached once.
     */
    public FontSizeDialog fontSizeDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_qq:
                startActivity(new Intent(this, ConnectQQActivity.class));
                break;
            case R.id.page_user_rule:
                X5WebviewActivity.start(this, WebUrls.USER_RULE);
                break;
            case R.id.page_user_agreement:
                X5WebviewActivity.start(this, WebUrls.USER_AGREEMENT);
                break;
            case R.id.page_user_safe:
                startActivity(new Intent(this, AccountSafeActivity.class));
                break;
            case R.id.page_problems:
                startActivity(new Intent(this, ProblemsActivity.class));
                break;
            case R.id.page_about_update:
                AppSettingsInit.checkUpdate(true, false);
                break;
            case R.id.page_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_recommend_problems:
                // Opening the recommendation switch page requires a login; otherwise the tap
                // starts WeChat authorization instead.
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(this, RecommendSwitchActivity.class));
                } else {
                    AppWXLoginActivity.startWxAuth(this);
                }
                break;
            case R.id.page_font_size:
                if (fontSizeDialog == null) {
                    fontSizeDialog = new FontSizeDialog(this);
                    fontSizeDialog.setListener(new ViewClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Re-reads the current font size after the dialog reports a click,
                            // keeping the row's tip in step with the choice.
                            fontSizeItem.setTips(TipsConfig.currentFontSize.desc);
                        }
                    });
                }
                fontSizeDialog.show();
                break;
            default:
                break;
        }
    }
}
