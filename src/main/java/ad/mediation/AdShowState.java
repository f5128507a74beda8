/*
 * One shared flag: Relay sets it when an ad shows and clears it on close or video error, and
 * playRewardVideo reads it.
 */
package ad.mediation;

/** Whether an ad is on screen now. */
public class AdShowState {
    public static final AdShowState INSTANCE = new AdShowState();
    public boolean showing;

    public static AdShowState getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
