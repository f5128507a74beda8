package com.app.quba.luckywheelnew.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.app.quwanba.R;

/** The round start button in the middle of the wheel, with the draws left this week. */
public class WheelStartView extends TextView {
    public WheelStartView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.wheel_start_bg);
    }

    public void setRemainCount(int count) {
        setText("抽奖\n剩余" + count + "次");
    }
}
