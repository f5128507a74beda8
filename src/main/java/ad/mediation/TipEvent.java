package ad.mediation;

/** An EventBus message asking for a tip bubble: code names the place, message its text. */
public class TipEvent {
    public final int code;
    public String message;

    public TipEvent(int code) {
        this.code = code;
    }
}
