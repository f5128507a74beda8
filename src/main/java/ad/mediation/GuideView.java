/*
 * A full-screen overlay added to the activity's decor view. show counts showings per label in the
 * NewbieGuide prefs, then adds the overlay and a ListenerFragment whose lifecycle calls come back
 * here. onDraw dims everything but the manager's views. A tap calls the options of any highlight
 * it hits, then remove takes away the overlay and the fragment and tells the listeners.
 */
package ad.mediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.lifecycle.ListenerFragment;

/**
 * The guide over the activity's window: dims it, leaves the highlighted views clear and shows the
 * page's layout. A tap calls the options of a highlight under it and removes the guide; so does
 * the end of the activity, through a ListenerFragment.
 */
public class GuideView extends FrameLayout implements LifecycleListener {
    public static final String PREFS = "NewbieGuide";
    public GuideBuilder builder;
    public ListenerFragment listenerFragment;
    public Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(GuideBuilder builder) {
        super(builder.activity);
        this.builder = builder;
        // A FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false);
        // A software layer gives the view its own bitmap, so the CLEAR paint turns the highlight
        // rects transparent and the page shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        LayoutInflater.from(getContext()).inflate(builder.manager.layoutRes, this, true);
    }

    public void show() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The count of earlier showings under this label; it grows on every showing, also without
        // onlyOnce.
        int shown = prefs.getInt(builder.label, 0);
        if (builder.onlyOnce && shown > 0) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listenerFragment = new ListenerFragment();
        listenerFragment.setListener(this);
        // The headless fragment ties the overlay to the activity's lifecycle, so its onDestroy
        // removes the guide.
        builder.activity.getFragmentManager().beginTransaction().add(listenerFragment, "listener_fragment").commitAllowingStateLoss();
        for (GuideListener listener : builder.listeners) {
            listener.onShowed(this);
        }
    }

    public void remove() {
        // Makes remove idempotent: a tap followed by the activity's destroy removes the overlay
        // once and notifies the listeners once.
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        // While the activity is finishing, the fragment is left to end with it.
        if (!builder.activity.isFinishing()) {
            builder.activity.getFragmentManager().beginTransaction().remove(listenerFragment).commitAllowingStateLoss();
        }
        for (GuideListener listener : builder.listeners) {
            listener.onRemoved(this);
        }
    }

    /** Where a highlighted view lies on this overlay. */
    public RectF highlightRect(View view) {
        int[] at = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(own);
        // Both positions are in window coordinates, so their difference is local: a view at (100,
        // 400) under an overlay at (0, 60) gives a rect starting at (100, 340).
        float left = at[0] - own[0];
        float top = at[1] - own[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB3000000);
        for (View view : builder.manager.views) {
            // Each highlight is erased to transparent, leaving the view under it visible.
            canvas.drawRect(highlightRect(view), clearPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every gesture, so the page under the overlay gets no touches;
        // the work happens when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < builder.manager.views.size(); i++) {
                View view = builder.manager.views.get(i);
                // Pages are paired with views by index, so the manager needs a page for each view.
                View.OnClickListener listener = builder.manager.pages.get(i).onClickListener;
                if (listener != null && highlightRect(view).contains(event.getX(), event.getY())) {
                    listener.onClick(view);
                }
            }
            // The guide closes on any tap, also one outside every highlight.
            remove();
        }
        return true;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        // The end of the activity removes the overlay, reaching remove through the
        // ListenerFragment.
        remove();
    }
}
