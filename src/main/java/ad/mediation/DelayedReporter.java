/*
 * Passes the current ReportHelper.alog reading, or 0 when alog is unset, to each non-null
 * ReportSender listener. It then waits 15 seconds and sends the stored event through ReportSender.
 */
package ad.mediation;

import com.ad.android.alog.Alog;

import java.util.Queue;

public class DelayedReporter implements Runnable {
    public final String eventName;
    public final String eventData;

    public DelayedReporter(Queue messages, String eventName, String eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public void run() {
        for (ReportListener listener : ReportSender.listeners) {
            if (listener != null) {
                Alog alog = ReportHelper.alog;
                listener.report(alog != null ? alog.c() : 0);
            }
        }

        try {
            // Sleeps on the running thread, so it blocks whatever thread runs it. An interruption
            // ends the wait early, and the send still happens.
            Thread.sleep(15 * 1000);
        } catch (Exception e) {
        }

        ReportSender.send(eventName, eventData);
    }
}
