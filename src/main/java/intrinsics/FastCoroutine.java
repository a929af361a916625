package intrinsics;

import continuations.ContinuationWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine in its completion's context: when resumed, runs the block with the receiver and
 * hands a result that is not the suspension marker to the completion.
 */
public class FastCoroutine extends ContinuationWrapper {
    final Object receiver;
    final Continuation completion;
    final Function2 block;

    public FastCoroutine(Object receiver, Continuation completion, Function2 block) {
        this.receiver = receiver;
        this.completion = completion;
        this.block = block;
    }

    @Override
    public CoroutineContext getContext() {
        // Runs in the completion's context.
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object value = block.invoke(receiver, this);
        // The suspension marker means the block resumes this continuation later. Only a real
        // result is passed on to the completion.
        if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(value);
        }
    }
}
