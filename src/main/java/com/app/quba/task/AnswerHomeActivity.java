/*
 * Shows the answer home page: onCreate reads the "desc" extra, titles the bar with it, requests a
 * banner ad and wires the two buttons. The order matters because initTitleBar reads the
 * description that readIntentDescription stores, and bindClickListeners needs the views that
 * setContentView inflates. Starting a round goes through AnswerMoneyActivity.startAnswerMoney,
 * which picks between the login page and the answer page.
 */
package com.app.quba.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ad.mediation.AdBannerLoader;
import ad.mediation.AdBinder;
import ad.mediation.LoginLauncher;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.view.TitleBar;
import com.app.quwanba.R;

public class AnswerHomeActivity extends QubaBaseActivity {

    public TitleBar titleBar;

    public String description;
    public FrameLayout adBannerContainer;

    public final void bindClickListeners() {

        findViewById(R.id.tv_play_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginLauncher.showAnswerRuleDialog();
            }
        });

        findViewById(R.id.layout_start_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnswerMoneyActivity.startAnswerMoney(AnswerHomeActivity.this);
            }
        });
    }

    /**
     * Leaves description null when there is no intent or no "desc" extra; initTitleBar then falls
     * back to the answer_money string.
     */
    public final void readIntentDescription() {
        if (getIntent() != null) {
            description = getIntent().getStringExtra("desc");
        }
    }

    public final void initTitleBar() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.applyTheme(true);
        // An empty extra is treated like a missing one, so "" also gets the default title.
        if (TextUtils.isEmpty(description)) {
            titleBar.setBackDesc(getResources().getString(R.string.answer_money));
        } else {
            titleBar.setBackDesc(description);
        }

    }

    public final void loadAdBanner() {
        adBannerContainer = findViewById(R.id.answer_ad_banner);
        // The banner arrives through this callback. Only a loaded banner changes the screen, and
        // it replaces whatever the container already held. Failure, click and close leave the
        // container as it was.
        AdBinder.loadBanner(25100, 1080, 100, new AdBannerLoader.AdBannerListener() {
            @Override
            public void onBannerLoaded(View view) {
                if (adBannerContainer != null) {
                    adBannerContainer.removeAllViews();
                    adBannerContainer.addView(view);
                }
            }

            @Override
            public void onBannerFailed(boolean isSwitchToNext) {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onBannerClosed() {

            }

        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_answer_home);
        readIntentDescription();
        initTitleBar();
        setTrackingEnabled(false);
        loadAdBanner();
        bindClickListeners();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
