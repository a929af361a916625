package intrinsics;

import kotlinx.coroutines.internal.Symbol;

/**
 * The marker a suspending call returns when it suspended.
 */
public final class Suspension {
    public static final Object COROUTINE_SUSPENDED = new Symbol("COROUTINE_SUSPENDED");
}
