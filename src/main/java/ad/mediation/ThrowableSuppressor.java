/*
 * Platform hook that attaches one throwable as suppressed to another through
 * Throwable.addSuppressed, after rejecting null for either argument.
 */
package ad.mediation;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class ThrowableSuppressor extends PlatformImplementations {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNull(cause, "cause");
        Intrinsics.checkNotNull(exception, "exception");
        cause.addSuppressed(exception);
    }
}
