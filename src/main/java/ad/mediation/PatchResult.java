package ad.mediation;

/** Outcome of a patch: success, or a code and message. */
public class PatchResult {
    public boolean success;
    public int code;
    public String message;
}
