package shield;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shields callers from failing classes: a class that threw once is disabled afterwards.
 */
public final class SafeGuard {
    /**
     * A concurrent set, so any thread may disable or check a class without locking.
     */
    private static final Set<Class<?>> disabled = ConcurrentHashMap.newKeySet();

    public static boolean isDisabled(Class<?> type) {
        return disabled.contains(type);
    }

    public static void handleError(Class<?> type, Throwable error) {
        // The error is not kept, and no code here ever re-enables a class.
        disabled.add(type);
    }
}
