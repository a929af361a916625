package coroutines;

/**
 * A suspended computation that is resumed with its result.
 */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
