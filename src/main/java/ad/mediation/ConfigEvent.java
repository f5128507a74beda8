package ad.mediation;

/** Posted on EventBus when the withdraw config has changed; code 0 asks for it again. */
public class ConfigEvent {
    public int code;

    public ConfigEvent(int code) {
        this.code = code;
    }
}
