/*
 * Abstract activity that gives its subclasses shared page analytics, a rightward swipe-to-close
 * gesture, and a floating window tied to the decor view. onCreate reads the launch extras, caches
 * the fling limit, fixes pageId and extraParams, and registers with ActivityListenerManager if the
 * subclass implements its listener. onResume and onPause bracket each visit with Analytics and
 * EventReporter calls plus a timestamp. dispatchTouchEvent first passes each event to weakly held
 * TouchListeners, then runs the normal view dispatch, and only after that feeds the tracker that
 * decides on a swipe. onStart hooks WindowAttachListener onto the decor view, and that listener
 * attaches the float window when swipeBackEnabled is set.
 */
package com.app.quba.base;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MotionEventCompat;

import ad.mediation.ActivityListenerManager;
import ad.mediation.ActivityStack;
import ad.mediation.Analytics;
import ad.mediation.AppConfig;
import ad.mediation.Logger2;
import ad.mediation.EventReporter;
import ad.mediation.FeedCacheManager;
import ad.mediation.FloatWindowManager;
import ad.mediation.LoginManager;

import com.app.quba.mainhome.mine.CoinDetailActivity;
import com.app.quba.ad.DrawAdActivity;
import com.app.quba.ad.LadderDrawAdActivity;
import com.app.quba.launcher.WelcomeActivity;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quba.mainhome.feedflow.NewsActivity;
import com.app.quba.task.AnswerMoneyActivity;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses must implement getPageName, whose result becomes pageId and drives the page start and
 * end reports.
 */
public abstract class QubaBaseActivity extends AppCompatActivity {

    /**
     * fromSource and extraInfo are read from the key_from and key_extra_info extras in onCreate,
     * and become null when those extras are absent; readers use TextUtils.isEmpty, which accepts
     * null.
     */
    public String fromSource = "";
    public String pageId = "";
    public String extraInfo = "";


    /**
     * Time of the last onResume, or -1 before the first one, which keeps onPause from adding a
     * duration.
     */
    public long resumedAt = -1;
    /**
     * A single instance per activity lets onStart remove it and add it back without registering it
     * twice.
     */
    public WindowAttachListener attachListener = new WindowAttachListener();

    /**
     * Optional hook that receives each attach and detach event before the float-window handling
     * runs.
     */
    public WindowStateListener windowListener;
    /**
     * Pooled copy of the gesture's first event, owned here, and the origin for measuring swipe
     * distance; it is recycled when replaced or in resetTouchTracking.
     */
    public MotionEvent downEvent;
    /**
     * Obtained lazily on the first tracked event, and recycled on cancel, after a completed swipe,
     * or in resetTouchTracking.
     */
    public VelocityTracker velocityTracker;
    /**
     * Cap passed to computeCurrentVelocity, taken from ViewConfiguration in onCreate.
     */
    public int maxFlingVelocity;
    /**
     * A rightward move must go past three times this value before it counts as a swipe.
     */
    public int touchSlop;
    /**
     * Set once a move qualifies; ACTION_UP only measures fling velocity while this is true.
     */
    public boolean swiping = false;
    /**
     * Default answer of shouldHandleTouch; the constructor turns it on.
     */
    public boolean trackingEnabled;
    /**
     * Weak references, so registering does not keep a listener alive; entries whose listener has
     * been collected are skipped but stay in the list.
     */
    public List<WeakReference<TouchListener>> touchListeners;

    /**
     * Set from getExtraParams in onCreate and copied into every enter and leave parameter map;
     * null means no extras.
     */
    public HashMap<String, String> extraParams = null;
    /**
     * Stamped by reportEnterPage; reportLeavePage subtracts it to get the time spent on the page.
     */
    public long pageEnterTime = 0;
    /**
     * Controls whether the float window attaches and detaches with the decor view;
     * setSwipeBackEnabled forces it off when AppConfig.hideFloatWindow is set.
     */
    public boolean swipeBackEnabled = false;

    /**
     * Chooses the FeedCacheManager channel when the float window attaches; an empty key leaves the
     * channel unchanged.
     */
    public String sceneKey = "";

    /**
     * Receives every event that reaches dispatchTouchEvent, before the activity's own dispatch and
     * whatever trackingEnabled is set to.
     */
    public interface TouchListener {
        void dispatchTouch(MotionEvent ev);
    }

    public QubaBaseActivity() {
        super();
        new Handler();
        // Gesture tracking is on by default; setTrackingEnabled or an override of
        // shouldHandleTouch can turn it off.
        trackingEnabled = true;
    }

    /**
     * Returns what the normal dispatch returned; the swipe logic only watches the event afterwards
     * and cannot change that result. An exception from the view hierarchy is printed and
     * swallowed, and the event then counts as not consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListeners != null) {
            for (WeakReference<TouchListener> wf : touchListeners) {
                TouchListener ls = wf.get();
                if (ls != null) {
                    ls.dispatchTouch(ev);
                }
            }
        }
        boolean isDispatched = false;
        try {
            isDispatched = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shouldHandleTouch(ev)) {
            // Masking removes the pointer-index bits, so multi-pointer variants match the plain
            // action constants.
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The earlier copy came from MotionEvent.obtain and goes back to the pool
                    // before it is replaced.
                    if (this.downEvent != null) {
                        this.downEvent.recycle();
                    }
                    this.downEvent = MotionEvent.obtain(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // When the DOWN was not tracked, for example because tracking was off or reset
                    // mid-gesture, this first MOVE becomes the origin and measures zero distance.
                    if (this.downEvent == null) {
                        this.downEvent = MotionEvent.obtain(ev);
                    }
                    // deltaX keeps its sign, so only rightward movement can start a swipe, while
                    // deltaY is absolute. Example: 60 px right and 20 px down passes, because 60 >
                    // 2×20, provided 60 is also more than three times touchSlop.
                    float deltaX = MotionEventCompat.getX(ev, 0) - downEvent.getX();
                    float deltaY = Math.abs((MotionEventCompat.getY(ev, 0) - downEvent.getY()));
                    if (deltaX > touchSlop * 3 && deltaX > deltaY * 2) {
                        swiping = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (swiping) {
                        int velocity = 0;
                        // Units of 1000 give pixels per second, capped at maxFlingVelocity. Only
                        // the X component is read, and its sign stops leftward flings from passing
                        // the 700 threshold.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        velocity = (int) velocityTracker.getXVelocity();
                        swiping = false;
                        // The tracker is released so the next gesture starts with no stale
                        // samples.
                        if (this.velocityTracker != null) {
                            this.velocityTracker.recycle();
                            this.velocityTracker = null;
                        }
                        // a fast swipe to the right closes the page
                        if (velocity > 700) {
                            // finishPage can be overridden; by default it calls finish.
                            finishPage();
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // The tracker cannot be null here, because it was obtained above for this same
                    // event.
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    swiping = false;
                    break;
            }
        }
        return isDispatched;
    }

    /**
     * An empty name skips reportEnterPage and reportLeavePage, and so skips Analytics page
     * tracking.
     */
    public abstract String getPageName();

    /**
     * Registered on the decor view in onStart, so attach runs when the activity's window is shown.
     */
    public class WindowAttachListener implements View.OnAttachStateChangeListener {

        @Override
        public void onViewAttachedToWindow(View v) {
            Logger2.log("quba", "onViewAttachedToWindow" + "::::" + "isWindowAttached:");

            if (windowListener != null) {
                windowListener.onViewAttachedToWindow(v);
            }

            // Any exception from the float-window or feed-cache calls is swallowed, so attaching
            // the window cannot crash the activity from here.
            try {
                if (swipeBackEnabled) {
                    FloatWindowManager.getInstance().attach(QubaApplication.getContext(), QubaBaseActivity.this);
                    // A tap opens the coin detail page for a logged-in user and the
                    // AppWXLoginActivity auth flow otherwise, in both cases from the activity that
                    // ActivityStack returns.
                    FloatWindowManager.getInstance().setClickListener(QubaBaseActivity.this, new FloatWindowManager.FloatClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (LoginManager.isLoggedIn()) {
                                CoinDetailActivity.start(ActivityStack.getInstance().getActivity());
                            } else {
                                AppWXLoginActivity.startWxAuth(ActivityStack.getInstance().getActivity());
                            }
                        }
                    });

                    // setChannelType runs only for a non-empty sceneKey. An unrecognised key still
                    // sets FEED, and an empty key leaves the current channel as it is.
                    FeedCacheManager.ChannelType channelType = FeedCacheManager.ChannelType.FEED;
                    if (!TextUtils.isEmpty(sceneKey)) {
                        switch (sceneKey) {
                            case "scene_feed":
                                channelType = FeedCacheManager.ChannelType.FEED;
                                break;
                            case "scene_video":
                                channelType = FeedCacheManager.ChannelType.VIEDO;
                                break;
                            case "scene_video_channel":
                                channelType = FeedCacheManager.ChannelType.VODEO_CHANNEL;
                                break;
                        }
                        FeedCacheManager.getInstance().setChannelType(channelType);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            Logger2.log("quba", "onViewDetachedFromWindow");
            if (windowListener != null) {
                windowListener.onViewDetachedFromWindow(v);
            }

            try {
                // Detach checks the same flag as attach, so setSwipeBackEnabled should be called
                // before the window attaches and left alone until it detaches.
                if (swipeBackEnabled) {
                    FloatWindowManager.getInstance().detach(QubaBaseActivity.this);
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Subclasses call setContentView after super.onCreate returns, so the status bar styling is
     * applied before any content view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBar();


        if (getIntent() != null) {
            extraInfo = getIntent().getStringExtra("key_extra_info");
            fromSource = getIntent().getStringExtra("key_from");
        }

        // The maximum fling velocity is scaled to the screen density, so the cap in
        // dispatchTouchEvent matches the device.
        ViewConfiguration configuration = ViewConfiguration.get(getApplicationContext());
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        configuration.getScaledMinimumFlingVelocity();

        // Both values are read during super.onCreate, so overrides of getPageName and
        // getExtraParams cannot rely on fields the subclass sets later in its own onCreate.
        pageId = getPageName();
        extraParams = getExtraParams();
        // Balanced by unregisterListener in onDestroy.
        registerListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause(this);
        // The pause report uses the same extras as the resume report, plus the visible time in ms.
        // Example: resumed at 10000 and paused at 13500 gives duration "3500".
        Map<String, Object> extras = buildExtraInfo();
        if (resumedAt > 0) {
            extras.put("duration", resumedAt > 0 ? "" + (System.currentTimeMillis() - resumedAt) : "");
        }
        // Guarded the same way as onResume, so page start and end reports stay paired.
        if (!TextUtils.isEmpty(pageId)) {
            reportLeavePage();
        }
        EventReporter.report("on_activity_paused", "com.app.quwanba",
                getComponentName().getClassName(), extras);


    }


    @Override
    public void onResume() {
        super.onResume();


        // On each resume, the first child of the content frame gets a delegate that leaves node
        // info unfilled and reports every accessibility action as handled without performing it.
        // Nothing is set while the content frame has no child.
        if (findViewById(android.R.id.content) instanceof ViewGroup && ((ViewGroup) findViewById(android.R.id.content)).getChildCount() > 0) {
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                }

                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args) {
                    return true;
                }
            });
        }


        Analytics.onResume(this);
        // Stamped after Analytics.onResume; onPause measures duration from this value.
        resumedAt = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pageId)) {
            reportEnterPage();
        }
        EventReporter.report("on_activity_resumed", "com.app.quwanba",
                getComponentName().getClassName(), buildExtraInfo());
    }


    @Override
    public void onStart() {
        super.onStart();
        // Components whose name contains QubaHomeActivity never get the attach listener, so they
        // get no float window and no windowListener calls. Removing before adding keeps repeated
        // onStart calls from stacking the listener.
        if (!getComponentName().toString().contains("QubaHomeActivity")) {
            getWindow().getDecorView().removeOnAttachStateChangeListener(attachListener);
            getWindow().getDecorView().addOnAttachStateChangeListener(attachListener);

        }
    }


    /**
     * Builds parameters from extraParams, subclass additions and the time since reportEnterPage,
     * then logs them; Analytics itself receives only pageId.
     */
    public final void reportLeavePage() {
        HashMap<String, String> params = new HashMap<>();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        // Called before duration is set, so a subclass key named duration is overwritten.
        onReportParams(false, params);
        long pageLeaveTime = System.currentTimeMillis();
        long duration = pageLeaveTime - pageEnterTime;
        Logger2.log("quba", "leavePage:" + pageId + "===duration==" + duration);
        params.put("duration", String.valueOf(duration));
        Analytics.onPageEnd(pageId);
        Logger2.log("quba", "AppBoxBaseActivity leavePage params" + params.toString());
    }

    /**
     * Called when a fast rightward swipe ends; override it to close the page some other way.
     */
    public void finishPage() {
        finish();
    }

    public final void reportEnterPage() {
        // Stamped first, so the later leave report measures from the moment the page start is
        // reported.
        pageEnterTime = System.currentTimeMillis();
        Logger2.log("quba", "enterPage:" + pageId);
        HashMap<String, String> params = new HashMap<>();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        onReportParams(true, params);
        Analytics.onPageStart(pageId);
        Logger2.log("quba", "AppBoxBaseActivity enterPage params" + params.toString());
    }

    /**
     * 上报参数，子类在需要时进行override
     */
    public void onReportParams(boolean isEnter, HashMap<String, String> param) {
    }

    /**
     * 获取额外需要传递的参数
     */
    public HashMap<String, String> getExtraParams() {
        // Default of null means no extra parameters; both report methods skip a null map.
        return null;
    }

    public void registerListener() {
        // Registration only happens when the subclass implements
        // ActivityListenerManager.ActivityListener; unregisterListener applies the same test.
        if (this instanceof ActivityListenerManager.ActivityListener) {
            ActivityListenerManager.getInstance().register((ActivityListenerManager.ActivityListener) this);
        }
    }

    public void unregisterListener() {
        if (this instanceof ActivityListenerManager.ActivityListener) {
            ActivityListenerManager.getInstance().unregister((ActivityListenerManager.ActivityListener) this);
        }
    }

    /**
     * Flattens extraInfo, a JSON array of objects, into one map of string values, with later
     * objects overwriting earlier keys: [{"a":"1"},{"a":"2","b":"3"}] gives a=2 and b=3. Any
     * failure, including an element that is not an object, ends the loop and keeps the keys
     * already added.
     */
    public Map<String, Object> buildExtraInfo() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(extraInfo)) {

            try {
                JSONArray array = new JSONArray(extraInfo);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    Iterator<String> keys = jsonObject.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();

                        String value = jsonObject.optString(key);
                        Logger2.log("quba", "getExtraInfo key=" + key + "   value=" + value);
                        map.put(key, value);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(fromSource)) {
            // Added last, so fromSource replaces any "from" key that came from extraInfo.
            map.put("from", fromSource);
        }
        return map;
    }


    /**
     * Called for each event after normal dispatch; subclasses can override it to turn swipe
     * tracking off for particular events.
     */
    public boolean shouldHandleTouch(MotionEvent ev) {
        return trackingEnabled;
    }

    /**
     * Turning tracking back on clears any half-tracked gesture, so an old down event is not used
     * as the origin.
     */
    public void setTrackingEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
        if (enabled) {
            resetTouchTracking();
        }
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    /**
     * Releases both pooled objects and clears the swipe flag, so the next DOWN starts clean.
     */
    public final void resetTouchTracking() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        swiping = false;
    }

    /**
     * 向基类添加touchListener.
     */
    public void addTouchListener(TouchListener listener) {
        // No duplicate check is made, so adding the same listener twice delivers each event to it
        // twice.
        if (touchListeners == null) {
            touchListeners = new ArrayList<>();
        }
        touchListeners.add(new WeakReference<TouchListener>(listener));
    }


    /**
     * Optional observer, set through windowListener, for decor-view attach and detach events.
     */
    public interface WindowStateListener {
        public void onViewAttachedToWindow(View v);

        public void onViewDetachedFromWindow(View v);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
        // The global AppConfig.hideFloatWindow flag wins over the argument, so enabling has no
        // effect while it is set.
        if (AppConfig.hideFloatWindow) {
            swipeBackEnabled = false;
        }
    }

    public void applyStatusBar() {
        // The listed screens only get dark status bar icons. Every other screen also gets the
        // title-bar color and fitsSystemWindows, so its content starts below the status bar.
        if (!(this instanceof QubaHomeActivity) &&
                !(this instanceof WelcomeActivity) &&
                !(this instanceof NewsActivity) &&
                !(this instanceof DrawAdActivity) &&
                !(this instanceof LadderDrawAdActivity) &&
                !(this instanceof AnswerMoneyActivity)) {


            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.bg_title_bar_default)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
    }
}
