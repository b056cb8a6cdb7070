package com.bradatra.android.common.rx;

/**
 * Simple Proxy class wrapping the RxBus singleton
 */
public class EventBus {

    /**
     * Single-method callback, so subscribe accepts a lambda.
     */
    public interface Consumer<T> {
        void accept(T event);
    }
    /**
     * Registers an object for event listening.
     * @param subscriber The object to listen for events.
     */
    public static void register(Object subscriber) {
        RxBus.BusInstance.register(subscriber);
    }

    /**
     * Posts an event to every current subscriber of its type.
     * @param event The event to post.
     */
    public static void post(Object event) {
        RxBus.BusInstance.post(event);
    }

    /**
     * Removes an object from event listening.
     * @param subscriber The object to remove as a listener.
     */
    public static void unregister(Object subscriber) {
        RxBus.BusInstance.unregister(subscriber);
    }

    // The resulting subscription is kept on the bus under the observer
    public static <T> void subscribe(Class<T> eventType, Object observer, Consumer<T> handler) {
        SubscriptionExtensionsKt.addTo(RxBus.BusInstance.toObservable().ofType(eventType).subscribe((rx.functions.Action1<Object>)(
                (o) -> {
                    // The cast is unchecked under erasure, so a wrong type fails only where the
                    // handler uses the value.
                    handler.accept((T)o);
                }
        )), observer);
    }
}
