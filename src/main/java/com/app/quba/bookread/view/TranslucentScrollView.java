package com.app.quba.bookread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that fades a bar in over its top: the bar's colour goes from clear at the top to
 * opaque after 150dp of scrolling, and the listener hears each new alpha (0-255).
 */
public class TranslucentScrollView extends ScrollView {
    public View translucentView;
    public int translucentColor;
    public int alpha = -1;
    public TranslucentChangedListener translucentChangedListener;

    public interface TranslucentChangedListener {
        void onTranslucentChanged(int alpha);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslucentView(View view, int colorRes) {
        translucentView = view;
        translucentColor = getResources().getColor(colorRes) & 0xffffff;
        onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        translucentChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (translucentView == null) {
            return;
        }
        int newAlpha = Math.max(0, Math.min(255, (int) (t * 255 / (150 * getResources().getDisplayMetrics().density))));
        if (newAlpha == alpha) {
            return;
        }
        alpha = newAlpha;
        translucentView.setBackgroundColor(alpha << 24 | translucentColor);
        if (translucentChangedListener != null) {
            translucentChangedListener.onTranslucentChanged(alpha);
        }
    }
}
