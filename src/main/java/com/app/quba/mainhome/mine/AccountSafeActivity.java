/*
 * Account deletion page. The delete button calls LoginManager.unregisterAccount only once the
 * agreement checkbox is ticked, and the button's selected look follows the checkbox.
 */
package com.app.quba.mainhome.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.mediation.AppConfig;
import ad.mediation.LoginManager;
import ad.mediation.ToastUtil;

import com.app.quba.base.QubaApplication;
import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;

public class AccountSafeActivity extends QubaBaseActivity {

    public TextView unregisterButton;
    public TextView tipsText;
    public CheckBox agreeCheckBox;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_safe_activity);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);

        // The listener reads unregisterButton at click time, so it does not matter that the field
        // is assigned a few lines further down.
        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeCheckBox.isChecked()) {
                    unregisterButton.setSelected(true);
                } else {
                    unregisterButton.setSelected(false);
                }
            }
        });

        unregisterButton = (TextView) findViewById(R.id.tv_unregister_account);
        tipsText = (TextView) findViewById(R.id.tv_zhuxiao_tips1);
        // When the config flag is on, the first tips line is replaced by fixed text; otherwise the
        // layout's text stays.
        if (AppConfig.unregisterTipsEnabled) {
            tipsText.setText("1.注销后，绑定的手机号和微信无法再次注册和绑定");
        }

        unregisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the tick, a toast asks the user to read and accept the terms, and no
                // unregister call is made.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtil.show(QubaApplication.getContext(), "请阅读并且同意协议");
                    return;
                }
                LoginManager.getInstance().unregisterAccount();
            }
        });
    }


    @Override
    public String getPageName() {
        return "p_account_safe";
    }
}
