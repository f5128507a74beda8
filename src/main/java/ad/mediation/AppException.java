/*
 * Unchecked exception type carrying an optional message.
 */
package ad.mediation;

public final class AppException extends RuntimeException {
    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }
}
