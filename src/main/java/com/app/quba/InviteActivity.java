/*
 * Opens the invite page by showing the activity_invite layout, and reports p_app_invite as its
 * page name to the QubaBaseActivity base.
 */
package com.app.quba;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;

public class InviteActivity extends QubaBaseActivity {
    @Override
    public String getPageName() {
        return "p_app_invite";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
    }
}
