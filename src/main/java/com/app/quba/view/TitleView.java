/*
 * Header with two entry points: one tap area launches the lucky wheel screen, and the other asks
 * RedPacketManager to show a red packet, passing dividerLine along. While attached to a window it
 * is registered with LoginManager as a login listener and it unregisters on detach. Its callback
 * body is empty.
 */
package com.app.quba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ad.mediation.LoginManager;
import ad.mediation.RedPacketManager;

import com.app.quba.luckywheelnew.LuckyWheelNewActivity;
import com.app.quwanba.R;

public class TitleView extends RelativeLayout implements LoginManager.LoginResultListener {
    public View dividerLine;
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Adding in attach and removing in detach keeps LoginManager from holding a view that has left
     * the screen.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LoginManager.getInstance().addListener(TitleView.this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LoginManager.getInstance().removeListener(TitleView.this);
    }

    /**
     * 初始化View
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.title_view,this);
        // Kept as a field because the red packet tap hands it to RedPacketManager.
        dividerLine = findViewById(R.id.line);
        findViewById(R.id.zp_view_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyWheelNewActivity.launch();
            }
        });

        findViewById(R.id.red_view_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPacketManager.getInstance().showRedPacket(getContext(), dividerLine);
            }
        });
    }


    @Override
    public void onLoginResult(int loginResult) {

    }
}
