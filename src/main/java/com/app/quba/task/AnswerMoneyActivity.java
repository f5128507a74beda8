/*
 * Opens the answer page only for a logged-in user and hosts the answer fragment there, with
 * startAnswerMoney as the entry point other pages call.
 */
package com.app.quba.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ad.mediation.AnswerMoneyFragment;
import ad.mediation.LoginManager;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quwanba.R;

public class AnswerMoneyActivity extends QubaBaseActivity {

    public static void startAnswerMoney(Activity activity) {
        // A logged-out user is sent to AppWXLoginActivity instead, and this method does not open
        // the answer page afterwards.
        if (!LoginManager.isLoggedIn()) {
            AppWXLoginActivity.startWxAuth(activity);
        } else {
            Intent intent = new Intent(activity, AnswerMoneyActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_money);
        setTrackingEnabled(false);
        // replace leaves a single AnswerMoneyFragment in fragment_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AnswerMoneyFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
