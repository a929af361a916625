package callers;

/**
 * One frame of a call stack.
 */
public interface CallerFrame {
}
