/*
 * A centred TextView that shows its checked state in three ways: the selected flag, a background
 * drawable and a text colour, all switched together in setChecked. The constructor starts every
 * cell unchecked, so it is styled before anything checks it.
 */
package com.app.quba.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.app.quwanba.R;

/** One cell of WidthdrawView; a checked cell gets the selected background and text colour. */
@SuppressLint("AppCompatCustomView")
public class WithdrawItemView extends TextView implements WidthdrawView.WithdrawItem {

    public WithdrawItemView(Context context) {
        this(context, null);
    }

    public WithdrawItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Applies the unchecked background and colour from the start.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setBackgroundResource(checked ? R.drawable.shape_withdraw_bg_1 : R.drawable.shape_withdraw_bg_2);
        setTextColor(getResources().getColor(checked ? R.color.withdraw_txt_selected : R.color.withdraw_txt_normal));
    }
}
