package eventbus;

/** An error of the event bus, such as a subscriber without subscriber methods. */
public class EventBusException extends RuntimeException {
    public EventBusException(String message) {
        super(message);
    }

    public EventBusException(String message, Throwable cause) {
        super(message, cause);
    }
}
