package eventbus;

/** One subscriber method of one subscriber on the bus; inactive once unregistered. */
public final class Subscription {
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;
    /**
     * Volatile so that a deactivation on one thread is seen by deliveries already queued to the
     * main thread.
     */
    public volatile boolean active = true;

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
    }
}
