/*
 * Reusable title bar. It inflates a layout with left and right slots, a title and a back caption,
 * then reads XML attributes to set the text, whether the back area shows, and a light or dark
 * theme. Tapping the left area finishes the hosting Activity, and callers can add or clear views
 * in the right slot at runtime. Views must be found before attributes are applied, which is why
 * the constructor runs initViews first.
 */
package com.app.quba.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.quwanba.R.styleable;
import com.app.quwanba.R;

public class TitleBar extends RelativeLayout {
    public TextView titleText;
    public TextView backDescText;
    public TextView closeText;
    public ImageView backIcon;
    public View dividerLine;

    public LinearLayout leftContainer;
    public LinearLayout rightContainer;

    public String title;
    public String backDesc;
    public boolean leftVisible;
    public boolean lightTheme;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        readAttributes(context, attrs);
    }

    /**
     * 初始化View
     */
    public final void initViews(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this);
        leftContainer = (LinearLayout) contentView.findViewById(R.id.titlebar_left);
        rightContainer = (LinearLayout) contentView.findViewById(R.id.titlebar_right);

        titleText = (TextView) contentView.findViewById(R.id.titlebar_title);
        backDescText = (TextView) contentView.findViewById(R.id.titlebar_back_desc);
        backIcon = (ImageView) contentView.findViewById(R.id.img_back);
        dividerLine = contentView.findViewById(R.id.view_line);
        closeText = (TextView) contentView.findViewById(R.id.titlebar_close);
        leftContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // leftVisible is checked at click time, so setting it false in code stops the
                // finish even if the area is still shown.
                if (leftVisible) {
                    finishActivity();
                }
            }
        });
    }

    public void clearRightViews() {
        rightContainer.removeAllViews();
    }

    /**
     * 读取配置属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.TitleBar);
        if (null != typedArray) {
            title = typedArray.getString(styleable.TitleBar_titleText);
            // Both booleans default to true, so a bar with no attributes shows the back area on a
            // light theme.
            leftVisible = typedArray.getBoolean(styleable.TitleBar_leftVisible, true);
            backDesc = typedArray.getString(styleable.TitleBar_backText);
            lightTheme = typedArray.getBoolean(styleable.TitleBar_lightTheme, true);
            typedArray.recycle();
        }

        // 设置主题
        applyTheme(lightTheme);

        titleText.setText(title);
        // An empty or missing caption leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(backDesc)) {
            backDescText.setText(backDesc);
        }

        leftContainer.setVisibility(leftVisible ? VISIBLE : GONE);
    }

    /**
     * The choice is also stored in lightTheme. The dark branch leaves the background unchanged, so
     * the host must supply a dark backdrop.
     */
    public void applyTheme(boolean isLightTheme) {
        lightTheme = isLightTheme;
        if (lightTheme) {
            titleText.setTextColor(getResources().getColor(R.color.color_14192D));
            setBackgroundColor(Color.parseColor("#FAFAFA"));
            backDescText.setTextColor(Color.parseColor("#606060"));
            dividerLine.setVisibility(VISIBLE);
            backIcon.setImageResource(R.drawable.btn_back_normal);
        } else {
            titleText.setTextColor(getResources().getColor(R.color.white));
            backDescText.setTextColor(Color.parseColor("#FFFFFF"));
            dividerLine.setVisibility(GONE);
            backIcon.setImageResource(R.drawable.btn_back_white);
        }
    }

    /**
     * Keeps the field in step with the shown text, and setBackDesc does the same for the caption.
     */
    public void setTitle(String title) {
        this.title = title;
        titleText.setText(title);
    }

    public void setBackDesc(String backDesc) {
        this.backDesc = backDesc;
        backDescText.setText(backDesc);
    }

    public void addRightView(View child) {
        rightContainer.addView(child);
    }

    /**
     * Only an Activity context can be finished. In any other context the tap does nothing.
     */
    public final void finishActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
