package functions;

/**
 * Handles an element that could not be delivered.
 */
public interface ElementHandler {
    void handle(Object element);
}
