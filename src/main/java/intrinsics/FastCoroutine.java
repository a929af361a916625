package intrinsics;

import continuations.ContinuationWrapper;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import functions.ReceiverBlock;

/**
 * A coroutine in its completion's context: when resumed, runs the block with the receiver and
 * hands a result that is not the suspension marker to the completion.
 */
public class FastCoroutine extends ContinuationWrapper {
    final Object receiver;
    final Continuation completion;
    final ReceiverBlock block;

    public FastCoroutine(Object receiver, Continuation completion, ReceiverBlock block) {
        this.receiver = receiver;
        this.completion = completion;
        this.block = block;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object value = block.invoke(receiver, this);
        if (value != Suspension.COROUTINE_SUSPENDED) {
            completion.resumeWith(value);
        }
    }
}
