/*
 * Lets delayed messages reach their owner without keeping that owner alive.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread Handler that hands its messages to a callback it holds weakly. */
public class DelayHandler extends Handler {
    public final WeakReference<MessageCallback> callback;

    public interface MessageCallback {
        void handleMsg(Message msg);
    }

    public DelayHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        // Held weakly so pending messages do not keep the callback's owner from being collected;
        // messages that arrive after that are dropped.
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback target = callback.get();
        if (target != null) {
            target.handleMsg(msg);
        }
    }
}
