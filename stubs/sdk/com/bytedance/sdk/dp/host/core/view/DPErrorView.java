// Stand-in for the DP SDK's com.bytedance.sdk.dp.host.core.view.DPErrorView: a tip and a retry button, shown by a(true).
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DPErrorView extends LinearLayout {
    public final TextView tip;
    public final Button retry;

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tip = new TextView(context);
        retry = new Button(context);
        retry.setText("重试");
        addView(tip);
        addView(retry);
    }

    public void a(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTipText(String text) {
        tip.setText(text);
    }

    public void setTipColor(int color) {
        tip.setTextColor(color);
    }

    public void setBtnTvColor(int color) {
        retry.setTextColor(color);
    }

    public void setBtnBackground(int resId) {
        retry.setBackgroundResource(resId);
    }

    public void setRetryListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }
}
