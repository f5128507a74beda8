package ad.mediation;

/** An EventBus message from the guides; code 1 asks the home screen for the reward dialog. */
public class GuideEvent {
    public final int code;

    public GuideEvent(int code) {
        this.code = code;
    }
}
