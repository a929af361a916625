package failures;

/**
 * Thrown when the handler for an undelivered element fails.
 */
public class UndeliveredException extends RuntimeException {
    public UndeliveredException(String message, Throwable cause) {
        super(message, cause);
    }
}
