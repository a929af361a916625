package eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

/** The app's event bus: delivers posted events to the subscribed methods of their class. */
public class EventBus {
    /**
     * The one shared bus. getDefault always returns this instance.
     */
    private static final EventBus DEFAULT = new EventBus();

    /**
     * These are plain HashMaps, so writers must hold the bus lock, as subscribe's callers do.
     */
    public final Map<Object, List<Class>> typesBySubscriber = new HashMap<>();
    public final Map<Class, List<Subscription>> subscriptionsByEventType = new HashMap<>();
    public final Logger logger = Logger.getLogger("EventBus");

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Adds one subscriber method; higher priorities come first. Callers hold the bus lock. */
    public void subscribe(Object subscriber, SubscriberMethod subscriberMethod) {
        // A CopyOnWriteArrayList lets post iterate outside the lock while subscribe inserts.
        List<Subscription> subscriptions = subscriptionsByEventType.computeIfAbsent(subscriberMethod.eventType, k -> new CopyOnWriteArrayList<>());
        int i = 0;
        while (i < subscriptions.size() && subscriptions.get(i).subscriberMethod.priority >= subscriberMethod.priority) i++;
        subscriptions.add(i, new Subscription(subscriber, subscriberMethod));
        typesBySubscriber.computeIfAbsent(subscriber, k -> new ArrayList<>()).add(subscriberMethod.eventType);
    }

    /** Delivers the event; MAIN subscriptions run on the main thread, the others in the posting thread. */
    public void post(Object event) {
        List<Subscription> subscriptions;
        synchronized (this) {
            // Only the exact event class is looked up. Subscribers to a superclass or interface of
            // the event get nothing.
            subscriptions = subscriptionsByEventType.get(event.getClass());
        }
        if (subscriptions == null) return;
        for (Subscription subscription : subscriptions) {
            // A MAIN subscription posted off the main thread is queued to the main looper. It runs
            // later, and the posting thread does not wait for it.
            if (subscription.subscriberMethod.threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> invoke(subscription, event));
            } else {
                invoke(subscription, event);
            }
        }
    }

    private void invoke(Subscription subscription, Object event) {
        // An unregistered subscription is skipped even when its event was already queued.
        if (!subscription.active) return;
        try {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // A subscriber's exception is logged with its cause, and delivery goes on to the
            // remaining subscribers.
            logger.log(Level.SEVERE, "Could not dispatch event: " + event.getClass() + " to subscribing class " + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            // The method is expected to be accessible, so this case is treated as a programming
            // error.
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
