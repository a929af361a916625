package eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** The subscriber methods found per subscriber class, and the pooled state of a search. */
public final class SubscriberMethodFinder {
    /**
     * Shared across threads, hence a concurrent map keyed by subscriber class.
     */
    public static final ConcurrentHashMap<Class, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();
    /**
     * At most four states are kept for reuse. Extra ones are created fresh and dropped on release
     * when the pool is full.
     */
    private static final FindState[] POOL = new FindState[4];

    public static FindState prepareFindState() {
        synchronized (POOL) {
            for (int i = 0; i < POOL.length; i++) {
                FindState state = POOL[i];
                if (state != null) {
                    // The slot is emptied so that two searches never share one state.
                    POOL[i] = null;
                    return state;
                }
            }
        }
        return new FindState();
    }

    public static ArrayList<SubscriberMethod> getMethodsAndRelease(FindState state) {
        // The methods are copied out before the clear, because the state goes back into the pool.
        ArrayList<SubscriberMethod> methods = new ArrayList<>(state.subscriberMethods);
        state.subscriberMethods.clear();
        state.anyMethodByEventType.clear();
        state.classByMethodKey.clear();
        state.clazz = null;
        // The state is reset fully before pooling, else the next search would inherit this
        // search's methods and keys.
        state.skipSuperClasses = false;
        synchronized (POOL) {
            for (int i = 0; i < POOL.length; i++) {
                if (POOL[i] == null) {
                    POOL[i] = state;
                    break;
                }
            }
        }
        return methods;
    }

    /** The state of one search up a subscriber's class hierarchy. */
    public static final class FindState {
        public final List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        public final HashMap<Class, Object> anyMethodByEventType = new HashMap<>();
        final HashMap<String, Class> classByMethodKey = new HashMap<>();
        public Class clazz;
        public boolean skipSuperClasses;

        /** The method-signature check: true unless a subclass already recorded this name and event type. */
        public boolean checkAdd(Class eventType, Method method) {
            // Example: onEvent taking a String gives the key "onEvent>java.lang.String".
            String key = method.getName() + ">" + eventType.getName();
            Class methodClass = method.getDeclaringClass();
            Class recorded = classByMethodKey.put(key, methodClass);
            // True when there is no record, or when the new method's class is the recorded class
            // or a subclass of it. That class then keeps the key.
            if (recorded == null || recorded.isAssignableFrom(methodClass)) return true;
            // A subclass's override wins: keep its record and drop this method.
            classByMethodKey.put(key, recorded);
            return false;
        }
    }
}
