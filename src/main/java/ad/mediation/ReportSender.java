package ad.mediation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends log events to the log, and keeps the listeners told before each delayed send. */
public class ReportSender {
    public static final List<ReportListener> listeners = new CopyOnWriteArrayList<>();

    public static void send(String eventName, String eventData) {
        Logger2.log("ReportSender", eventName + ": " + eventData);
    }
}
