/*
 * Checks that an EventBus subscription, keyed by event class and owner, gets only events of that
 * class, whether they come from register or from post, until its owner is unregistered.
 */
package com.bradatra.android.common.rx;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

    @Test
    public void subscriberGetsItsTypeUntilItsOwnerIsUnregistered() {
        Object owner = new Object();
        List<String> received = new ArrayList<>();
        EventBus.subscribe(String.class, owner, received::add);

        // register posts the object as an event; events of another type are filtered out
        EventBus.register("first");
        EventBus.post(42);
        EventBus.post("second");
        EventBus.unregister(owner);
        EventBus.post("after");

        // Only two arrive: 42 is dropped because it is an Integer, and "after" is posted once the
        // owner is gone.
        assertEquals(2, received.size());
        assertEquals("first", received.get(0));
        assertEquals("second", received.get(1));
    }
}
