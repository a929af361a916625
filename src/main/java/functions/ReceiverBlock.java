package functions;

/**
 * A suspending block with a receiver: returns its result, or the suspension marker.
 */
public interface ReceiverBlock {
    Object invoke(Object receiver, Object completion);
}
