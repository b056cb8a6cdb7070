/*
 * Keeps one app-wide event stream and a registry of subscriptions per owner. Posted events go
 * through a serialized publish subject to whoever is subscribed at that moment, and every accessor
 * returns that same stream. Owners add subscriptions with addTo and drop them together with
 * release, so an owner keeps receiving events until release is called.
 */
package com.bradatra.android.common.rx

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subscriptions.CompositeSubscription

/**
 * The app's one event bus. An event posted here reaches every subscriber at that moment; nothing
 * is replayed. Subscriptions are kept per owner, so the owner releases them all at once.
 */
object RxBus {
    /**
     * The same bus, under the name that EventBus and the extension helpers use.
     */
    @JvmField
    val BusInstance: RxBus = this

    /**
     * SerializedSubject lets post be called from several threads at once while subscribers still
     * get one event at a time.
     */
    private val subject = SerializedSubject<Any, Any>(PublishSubject.create<Any>())
    /**
     * Maps each owner to its subscriptions; it is read and written only under its own lock. Owners
     * are HashMap keys, so equals and hashCode decide which owner is meant.
     */
    private val subscriptions = HashMap<Any, CompositeSubscription>()

    fun post(event: Any) {
        subject.onNext(event)
    }

    /**
     * EventBus.register(event) lands here: the object is posted as an event.
     */
    fun register(event: Any) {
        post(event)
    }

    /**
     * Releases every subscription added for the owner.
     */
    fun unregister(owner: Any) {
        release(owner)
    }

    /**
     * getBus, bus, get, toObservable and observe all return the same subject and differ only in
     * name.
     */
    fun getBus(): Observable<Any> = subject

    fun bus(): Observable<Any> = subject

    fun get(): Observable<Any> = subject

    fun toObservable(): Observable<Any> = subject

    /**
     * Every event; Java callers narrow it with ofType. Kotlin callers use observe<T>().
     */
    @JvmName("observe")
    fun observeAll(): Observable<Any> = subject

    fun addSubscription(owner: Any, subscription: Subscription) {
        synchronized(subscriptions) {
            // The owner's composite is created on its first subscription and then reused for the
            // owner's later ones.
            subscriptions.getOrPut(owner) { CompositeSubscription() }.add(subscription)
        }
    }

    /**
     * Unsubscribes and forgets the owner's subscriptions; an owner without any is ignored.
     */
    fun release(owner: Any) {
        // Removed under the lock and unsubscribed outside it, so subscriber teardown never runs
        // while the map is locked.
        val owned = synchronized(subscriptions) { subscriptions.remove(owner) }
        owned?.unsubscribe()
    }
}

/**
 * The events of type T only.
 */
inline fun <reified T> RxBus.observe(): Observable<T> = getBus().ofType(T::class.java)

/**
 * Keeps the subscription on the bus under its owner, until RxBus.release(owner).
 */
fun Subscription.addTo(owner: Any) {
    RxBus.addSubscription(owner, this)
}
