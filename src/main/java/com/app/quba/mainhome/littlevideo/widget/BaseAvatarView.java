/*
 * Base for avatar widgets. Every constructor calls initRootView, which inflates the layout named
 * by getLayoutId or else takes getContentView. It then runs prepareView, onBindViews and
 * onViewReady in that order, and subclasses plug in by overriding those hooks.
 */
package com.app.quba.mainhome.littlevideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.mediation.DensityUtil;

public class BaseAvatarView extends FrameLayout {
    public View rootView;

    public BaseAvatarView(@NonNull Context context) {
        super(context);
        initRootView(context);
    }

    public BaseAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRootView(context);
    }

    public BaseAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRootView(context);
    }

    public void prepareView(Context context) {
        computeSize(context);
    }

    public static class AvatarSize {
        public AvatarSize(int width, int height) {
        }
    }

    public AvatarSize computeSize(Context context) {
        // The default size is a 21 dp square. prepareView computes it but does not keep the
        // result.
        int width = DensityUtil.dp2px(context, 21.0F);
        return new AvatarSize(width, width);
    }

    /**
     * Runs inside the constructor, so overridden hooks execute before any subclass field
     * initializers; hooks must not rely on such fields. Throws IllegalArgumentException when
     * neither a layout id above zero nor a non-null content view is supplied.
     */
    public final void initRootView(Context context) {


        if (getLayoutId() > 0) {
            // With this view as parent, the inflated layout is attached to it and rootView refers
            // to this view itself.
            this.rootView = inflate(context, getLayoutId(), this);
        } else {
            this.rootView = getContentView();
        }

        if (this.rootView == null) {
            throw new IllegalArgumentException("init rootView is error");
        }

        prepareView(context);

        onBindViews();
        onViewReady();
    }

    public View getContentView() {
        return null;
    }

    /**
     * 绑定布局id
     * 可以直接使用findViewById
     */
    public int getLayoutId() {
        return -1;
    }

    /**
     * 绑定view
     */
    public void onBindViews() {
    }

    /**
     * 初始化view
     */
    public void onViewReady() {
    }

}
