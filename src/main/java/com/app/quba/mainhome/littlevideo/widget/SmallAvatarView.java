/*
 * Small avatar widget that inflates avatar_view_small through the base class hooks and reports a
 * 21 by 21 dp size.
 */
package com.app.quba.mainhome.littlevideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.mediation.DensityUtil;

import com.app.quwanba.R;

public class SmallAvatarView extends BaseAvatarView {
    public SmallAvatarView(@NonNull Context context) {
        super(context);
    }

    public SmallAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AvatarSize computeSize(Context context) {
        // Width and height are computed separately, but both come out as 21 dp converted to pixels
        // for the device density.
        int width = DensityUtil.dp2px(context, 21.0F);
        int height = DensityUtil.dp2px(context, 21.0F);
        return new AvatarSize(width, height);
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        // rootView is already set here, because the base class binds views only after inflating
        // the layout.
        ImageView avatar = rootView.findViewById(R.id.avatar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.avatar_view_small;
    }
}
