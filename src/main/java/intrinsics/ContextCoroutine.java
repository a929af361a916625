package intrinsics;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import functions.ReceiverBlock;

/**
 * A FastCoroutine that keeps its own context.
 */
public class ContextCoroutine extends FastCoroutine {
    final CoroutineContext context;

    public ContextCoroutine(Continuation completion, CoroutineContext context, ReceiverBlock block, Object receiver) {
        super(receiver, completion, block);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
