/*
 * Forwards each message to a MessageListener, so code can receive messages on a chosen looper's
 * thread without subclassing Handler.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A Handler that hands its messages to a listener. */
public class CallbackHandler extends Handler {
    private final MessageListener listener;

    public CallbackHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the thread of the looper that was given to the constructor.
        listener.handleMessage(msg);
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }
}
