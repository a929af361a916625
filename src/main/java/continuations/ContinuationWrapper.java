package continuations;

import coroutines.Continuation;

/**
 * A continuation that keeps its intercepted form once made.
 */
public abstract class ContinuationWrapper implements Continuation {
    public Continuation intercepted;
}
