// Subscriber side of the event bus that com.google.firebase.components.r implements.
package c.b.c.e;

import java.util.concurrent.Executor;

public interface d {

    /** Subscribes handler to events of type, run on the bus's own executor. */
    <T> void a(Class<T> type, b_2<? super T> handler);

    /** Subscribes handler to events of type, run on executor. */
    <T> void a(Class<T> type, Executor executor, b_2<? super T> handler);
}
