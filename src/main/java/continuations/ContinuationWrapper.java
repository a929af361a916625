package continuations;

import kotlin.coroutines.Continuation;

/**
 * A continuation that keeps its intercepted form once made (in a field that callers read, which
 * kotlin's ContinuationImpl keeps private).
 */
public abstract class ContinuationWrapper implements Continuation {
    /**
     * Null until something stores the intercepted continuation here.
     */
    public Continuation intercepted;
}
