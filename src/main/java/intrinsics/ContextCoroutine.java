/*
 * FastCoroutine whose getContext returns the context given at construction instead of the
 * completion's, so the block can run under a different context than its caller.
 */
package intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A FastCoroutine that keeps its own context.
 */
public class ContextCoroutine extends FastCoroutine {
    final CoroutineContext context;

    public ContextCoroutine(Continuation completion, CoroutineContext context, Function2 block, Object receiver) {
        super(receiver, completion, block);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
