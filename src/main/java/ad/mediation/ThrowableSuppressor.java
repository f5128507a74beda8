package ad.mediation;

public class ThrowableSuppressor extends PlatformHelper {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        ParamChecks.checkNotNull(cause, "cause");
        ParamChecks.checkNotNull(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when both arguments are the same
        // object.
        cause.addSuppressed(exception);
    }
}
