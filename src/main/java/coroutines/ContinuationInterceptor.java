package coroutines;

/**
 * The context element that wraps continuations, e.g. to dispatch them.
 */
public interface ContinuationInterceptor {
    Continuation interceptContinuation(Continuation continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }
}
