/*
 * Detects single taps, double taps and long presses from raw MotionEvents passed to onTouchEvent,
 * using delayed handler messages as timers. A down starts a long-press timer. An up that followed
 * no slide schedules a tap confirmation, which a new down within the double-tap timeout removes. A
 * second down close enough in time and space to the previous one passes its coordinates to
 * likeLayout.a and calls listener.b. The tap and long-press messages call listener.a and
 * listener.c. The flags and the two cached down events carry state from one call to the next.
 */
package ad.mediation;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;

public class DoubleTapDetector implements CallbackHandler.MessageListener {

    public final CallbackHandler handler;
    public DPLikeAnimLayout.c listener;
    public final DPLikeAnimLayout likeLayout;

    // 按下后移动未超出双击范围时为true
    public boolean isDoubleTapPending = false;
    // 按下后未发生滑动时为true
    public boolean isSecondDownPending = false;
    // 双击操作检测标记
    public boolean isDoubleTapDetected = false;
    // 本次按下事件和上一次按下事件
    public MotionEvent lastDownEvent;
    /**
     * Both cached events are copies made by MotionEvent.obtain and are recycled before being
     * replaced; while isDoubleTap runs, previousDownEvent still holds the earlier down.
     */
    public MotionEvent previousDownEvent;
    // 按下位置的x轴和y轴信息。
    public float downX;
    public float downY;
    private static final int DOUBLE_LONGTAB = 102;
    // 延迟确认单击
    private static final int DOUBLE_TAB = 101;
    // 长按
    private static final int LONG_TAB = 103;
    // 滑动距离阈值的平方
    public int touchSlopSquare;
    // 双击距离阈值的平方
    public int doubleTapSlopSquare;
    // 检测点击操作中的滑动距离。
    public int touchSlop;
    // 两次按下之间允许的距离
    public int doubleTapSlop;

    public DoubleTapDetector(Context context, DPLikeAnimLayout like) {
        likeLayout = like;
        // The handler uses the main looper, so tap and long-press messages are delivered on the
        // main thread whatever thread feeds the events.
        handler = new CallbackHandler(Looper.getMainLooper(), this);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        doubleTapSlop = configuration.getScaledDoubleTapSlop();
        // The tap slop is three times the platform touch slop; a scaled slop of 8 px gives
        // touchSlop 24 and touchSlopSquare 576, so move checks can compare squared distances
        // without a square root.
        touchSlop = configuration.getScaledTouchSlop() * 3;
        touchSlopSquare = touchSlop * touchSlop;
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }

    /**
     * 设置双击回调监听
     */
    public void setListener(DPLikeAnimLayout.c listener) {
        this.listener = listener;
    }

    /**
     * 点赞回调
     */
    public final void triggerLike(MotionEvent e) {
        if (e == null) {
            return;
        }
        likeLayout.a(e.getX(), e.getY());
        if (listener != null) {
            listener.b();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // DOUBLE_TAB arrives only if no new down removed it within the double-tap window; LONG_TAB
        // arrives only if the finger stayed down without sliding for the long-press timeout.
        switch (msg.what) {
            case DOUBLE_TAB:
                if (listener != null) {
                    // 单击事件
                    listener.a();
                }
                handler.removeMessages(DOUBLE_LONGTAB);
                break;
            case DOUBLE_LONGTAB:
                handler.removeMessages(DOUBLE_LONGTAB);
                break;
            case LONG_TAB:
                if (listener != null) {
                    // 长按事件
                    listener.c();
                }
                handler.removeMessages(DOUBLE_LONGTAB);
                break;
        }
    }

    public boolean onTouchEvent(MotionEvent e) {
        if (e == null) {
            return false;
        }

        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (handler.hasMessages(DOUBLE_TAB)) {
                    // 在Down事件到来时，如果单击确认消息还没来，取消操作。
                    handler.removeMessages(DOUBLE_TAB);
                }
                if (handler.hasMessages(DOUBLE_LONGTAB)) {
                    handler.removeMessages(DOUBLE_LONGTAB);
                }

                // The old copy goes back to the MotionEvent pool before a new one is obtained.
                if (lastDownEvent != null) {
                    lastDownEvent.recycle();
                }
                lastDownEvent = MotionEvent.obtain(e);
                isDoubleTapDetected = false;
                // isDoubleTapPending still holds the value from the previous gesture here, because
                // it is set to true again only further down.
                if (isDoubleTap(lastDownEvent, previousDownEvent, e)) {
                    // 发送到来的有效双击事件
                    isDoubleTapDetected = true;
                    triggerLike(lastDownEvent);
                }

                if (previousDownEvent != null) {
                    previousDownEvent.recycle();
                }
                // Replaced only after the check, so the next down is compared with this one.
                previousDownEvent = MotionEvent.obtain(e);

                isSecondDownPending = true;
                // 获取Down事件之后的双击检测
                isDoubleTapPending = true;

                downX = e.getX();
                downY = e.getY();

                // The long-press timer starts on every down, including the second down of a double
                // tap; an up, a cancel or a slide past touchSlop removes it.
                handler.sendEmptyMessageDelayed(LONG_TAB, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算滑动距离。
                float dotDistance = e.getX() - downX;
                float vertical = e.getY() - downY;
                float moveDistance = dotDistance * dotDistance + vertical * vertical;
                // With touchSlop 24, a move of 20 px right and 20 px down gives 800 > 576, so the
                // pending tap and long press are dropped although neither axis reached 24.
                if (moveDistance > touchSlopSquare || Math.abs(dotDistance) >= touchSlop) {
                    //滑动超过阈值则取消单击和长按
                    isSecondDownPending = false;
                    handler.removeMessages(DOUBLE_TAB);
                    handler.removeMessages(LONG_TAB);
                }
                // Checked apart from the tap slop, so one threshold can rule out a double tap
                // while the other still allows a single tap.
                if (moveDistance > doubleTapSlopSquare) {
                    // 当连续两次事件移动距离过大时，双击的可能性会被拒绝。
                    isDoubleTapPending = false;
                }
                break;
            // A cancel drops the pending tap confirmation and long press but leaves the flags and
            // cached events unchanged.
            case MotionEvent.ACTION_CANCEL:
                handler.removeMessages(DOUBLE_TAB);
                handler.removeMessages(LONG_TAB);
                break;
            case MotionEvent.ACTION_UP:
                // A tap is confirmed only for a down that did not itself complete a double tap and
                // did not slide past touchSlop.
                if (isSecondDownPending && !isDoubleTapDetected) {
                    // 双击超时后确认单击
                    if (isPendingDoubleTap(lastDownEvent, e)) {
                        Message lastMsg = handler.obtainMessage(DOUBLE_TAB, new Point((int) downX, (int) downY));
                        // The delay counts from the down, not the up: with a 300 ms timeout, a
                        // down at 1000 and an up at 1120 give 300 - 1120 + 1000 = 180 ms, so the
                        // confirmation fires 300 ms after the down.
                        handler.sendMessageDelayed(lastMsg, ViewConfiguration.getDoubleTapTimeout() - e.getEventTime() + lastDownEvent.getEventTime());
                    }
                }
                handler.removeMessages(LONG_TAB);
                break;
        }
        // Every non-null event is reported as consumed, so the caller keeps delivering the rest of
        // the gesture.
        return true;
    }

    /**
     * 判断本次按下与上一次按下是否构成双击动作。
     */
    public final boolean isDoubleTap(MotionEvent firstDown, MotionEvent preDown, MotionEvent curDown) {
        if (firstDown == null || preDown == null || curDown == null) {
            return false;
        }
        if (!isDoubleTapPending) {
            return false;
        }

        // The gap between downs must lie between 40 ms and the double-tap timeout; with a 300 ms
        // timeout, gaps of 30 ms or 350 ms fail and 120 ms passes.
        long eventTimeDelta = curDown.getEventTime() - preDown.getEventTime();
        if (eventTimeDelta > ViewConfiguration.getDoubleTapTimeout() || eventTimeDelta < 40) {
            // 检测按键时间差是否超过阈值
            return false;
        }

        float distanceTemp = preDown.getX() - curDown.getX();
        float distanceTemp2 = preDown.getY() - curDown.getY();
        // The squared distance must be strictly below doubleTapSlopSquare, so two downs exactly
        // doubleTapSlop apart do not count.
        if ((distanceTemp * distanceTemp + distanceTemp2 * distanceTemp2) < doubleTapSlopSquare) {
            // 检测按键移动距离
            return true;
        }
        return false;
    }

    /**
     * 两个事件都存在时返回按下后是否未发生滑动
     */
    public final boolean isPendingDoubleTap(MotionEvent preDown, MotionEvent curEvent) {
        // The result depends only on isSecondDownPending; the two events are only checked for
        // null.
        if (preDown == null || curEvent == null) {
            return false;
        }
        return isSecondDownPending;
    }

    /**
     * Removes every pending message and callback so that no tap or long-press callback fires
     * afterwards; the flags and cached events are kept.
     */
    public void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
