package callers;

/**
 * Finds the caller of a stack frame.
 */
public interface CallerProvider {
    /**
     * Takes one frame and returns its caller, untyped.
     */
    Object getCaller(CallerFrame frame);
}
