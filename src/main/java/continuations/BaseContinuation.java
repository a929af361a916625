package continuations;

import coroutines.Continuation;
import functions.ReceiverBlock;

/**
 * A block that builds its own continuation.
 */
public interface BaseContinuation extends ReceiverBlock {
    Continuation create(Object receiver, Continuation completion);
}
