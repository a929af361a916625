package coroutines;

/**
 * The elements a coroutine runs with, looked up by key.
 */
public interface CoroutineContext {
    <E> E get(Key<E> key);

    /**
     * Names one kind of element.
     */
    interface Key<E> {
    }
}
