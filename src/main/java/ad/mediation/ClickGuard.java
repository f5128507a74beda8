package ad.mediation;

/** Tells a second click within half a second of the one before. */
public class ClickGuard {
    public static final long MIN_INTERVAL = 500;
    public static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < MIN_INTERVAL;
        lastClick = now;
        return fast;
    }
}
