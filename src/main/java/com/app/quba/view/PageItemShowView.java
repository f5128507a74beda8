/*
 * Builds a horizontal row in code. The title takes all spare width, which pushes the tips text and
 * the avatar to the right edge. The title text comes from the XML android:text attribute. The
 * avatar stays GONE, taking no space, until loadAvatar shows it and loads the signed-in user's
 * avatar URL with the default avatar resource.
 */
package com.app.quba.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.mediation.DensityUtil;
import ad.mediation.ImageLoader;
import ad.mediation.LoginManager;

import com.app.quwanba.R;

/**
 * A row of the settings and profile pages: its name (android:text) on the left, and on the right
 * a tip (setTips) or the user's avatar (loadAvatar).
 */
public class PageItemShowView extends LinearLayout {
    public TextView titleText;
    public TextView tipsText;
    public ImageView avatarView;

    public PageItemShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Pads 16dp on each side and keeps the row at least 52dp tall.
        int padding = DensityUtil.dp2px(context, 16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DensityUtil.dp2px(context, 52));
        // Only android:text is requested, so index 0 reads it; the TypedArray is recycled right
        // after.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleText = new TextView(context);
        titleText.setText(a.getText(0));
        a.recycle();
        titleText.setTextColor(Color.parseColor("#14192D"));
        titleText.setTextSize(16);
        // Width 0 with weight 1 gives the title all leftover width.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tipsText = new TextView(context);
        tipsText.setTextColor(Color.parseColor("#939393"));
        addView(tipsText);
        avatarView = new ImageView(context);
        // Stays hidden until loadAvatar, so rows that only use tips show no empty gap.
        avatarView.setVisibility(View.GONE);
        int size = DensityUtil.dp2px(context, 40);
        addView(avatarView, new LayoutParams(size, size));
    }

    public void setTips(String tips) {
        tipsText.setText(tips);
    }

    public void loadAvatar() {
        avatarView.setVisibility(View.VISIBLE);
        ImageLoader.load(avatarView, LoginManager.userInfo.avatarUrl, R.drawable.avatar_default_icon);
    }
}
