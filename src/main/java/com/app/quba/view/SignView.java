/*
 * Builds a vertical view: the name line above a horizontal row of day cells. bindData clears that
 * row and builds it again from the item's reward list each time it is called.
 */
package com.app.quba.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.mediation.RedTaskItem;
import ad.mediation.RewardItem;

/**
 * The sign-in row of the red-packet list: the streak and a cell per day with its coins.
 */
public class SignView extends LinearLayout {
    public TextView nameText;
    public LinearLayout days;

    public SignView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameText = new TextView(context);
        days = new LinearLayout(context);
        addView(nameText);
        addView(days);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(RedTaskItem item) {
        nameText.setText(item.name);
        // Old cells are removed first, so binding again does not add a second set.
        days.removeAllViews();
        if (item.rewardList == null) {
            // With no reward list, the row stays empty.
            return;
        }
        for (RewardItem reward : item.rewardList) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText("第" + reward.day + "天\n+" + reward.coin);
            // Signed days are grey; the rest are orange.
            cell.setTextColor(reward.signed ? Color.GRAY : Color.rgb(0xFF, 0x5A, 0x00));
            // Width 0 with weight 1 splits the row evenly; for example, 7 rewards each get a
            // seventh of it.
            days.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
