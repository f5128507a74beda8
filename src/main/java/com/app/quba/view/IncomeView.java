package com.app.quba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.mediation.LoginManager;

import com.app.quwanba.R;

/**
 * The user's coins and cash at the top of the song quiz. They follow the account's refreshes,
 * except while setRefresh(false) holds them (a reward still on its way to the screen).
 */
public class IncomeView extends LinearLayout implements LoginManager.LoginResultListener {
    public final TextView coinText;
    public final TextView cashText;
    public boolean refresh = true;

    public IncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_income_view, this, true);
        coinText = findViewById(R.id.tv_coin_num);
        cashText = findViewById(R.id.tv_cash_num);
        refreshIncome();
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void refreshIncome() {
        if (refresh) {
            coinText.setText(String.valueOf(LoginManager.userInfo.coinBalance));
            cashText.setText(LoginManager.userInfo.cash == null ? "0.00" : LoginManager.userInfo.cash);
        }
    }

    @Override
    public void onLoginResult(int result) {
        refreshIncome();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LoginManager.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LoginManager.getInstance().removeListener(this);
    }
}
