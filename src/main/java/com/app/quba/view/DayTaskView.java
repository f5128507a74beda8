/*
 * Builds a vertical stack of three plain TextViews in code. bindData fills them from a RedTaskItem
 * and wires the button to open the item's scheme in X5WebviewActivity. Binding again replaces the
 * button's click listener.
 */
package com.app.quba.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.mediation.RedTaskItem;

import com.app.quba.webview.X5WebviewActivity;

/**
 * A continuous daily task of the red-packet list: title, description and a button opening its page.
 */
public class DayTaskView extends LinearLayout {
    public TextView titleText;
    public TextView descText;
    public TextView actionButton;

    public DayTaskView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        descText = new TextView(context);
        actionButton = new TextView(context);
        addView(titleText);
        addView(descText);
        addView(actionButton);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(final RedTaskItem item) {
        // The title and subtitle are joined with a single space.
        titleText.setText(item.title + " " + item.stitle);
        descText.setText(item.desc);
        actionButton.setText(item.button_text);
        actionButton.setOnClickListener(v -> {
            // With a null or empty scheme, the button does nothing.
            if (!TextUtils.isEmpty(item.scheme)) {
                X5WebviewActivity.start(getContext(), item.scheme);
            }
        });
    }
}
