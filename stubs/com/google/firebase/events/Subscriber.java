// Stand-in for the subscriber side of firebase-components' events, which EventBus implements;
// it holds only the members EventBus has.
package com.google.firebase.events;

import java.util.concurrent.Executor;

/**
 * Unlike the firebase-components interface, this stub declares no unsubscribe.
 */
public interface Subscriber {

    /** Subscribes handler to events of type, run on the bus's own executor. */
    <T> void subscribe(Class<T> type, EventHandler<? super T> handler);

    /** Subscribes handler to events of type, run on executor. */
    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
