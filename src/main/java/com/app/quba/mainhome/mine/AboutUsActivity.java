/*
 * Shows the app's version name and distribution channel on the about page, each formatted into its
 * string resource.
 */
package com.app.quba.mainhome.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.mediation.DeviceInfo;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;

public class AboutUsActivity extends QubaBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // Any failure while looking up or formatting the version is swallowed, leaving that line
        // as the layout defines it. The channel line below has no such guard.
        try {
            TextView versionName = (TextView) findViewById(R.id.setting_versionname);
            String version = DeviceInfo.getInstance().getVersionName();
            versionName.setText(String.format(getString(R.string.setting_versionname), version));

        } catch (Exception ignore) {
        }
        TextView channel = (TextView) findViewById(R.id.setting_channel);
        channel.setText(String.format(getString(R.string.setting_channel), DeviceInfo.getInstance().getChannel()));
    }

    @Override
    public String getPageName() {
        return "p_about_us";
    }
}
