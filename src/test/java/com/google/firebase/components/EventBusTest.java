/*
 * Tests EventBus through its package-private constructor and enablePublishingAndFlushPending.
 * HeldExecutor lets each test decide when queued deliveries run, and check what is waiting before
 * they do. Recorder keeps every event it handles, in arrival order. The tests cover buffering
 * before the flush, per-handler executors and routing by type, and the null checks.
 */
package com.google.firebase.components;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** EventBus, used as a caller in its package uses it. */
public class EventBusTest {

    /** Holds the tasks given to it until run() is called. */
    static class HeldExecutor implements Executor {
        final List<Runnable> tasks = new ArrayList<>();

        @Override
        public void execute(Runnable task) {
            tasks.add(task);
        }

        void run() {
            for (Runnable task : tasks) {
                task.run();
            }
            // Clearing afterwards lets run() be called again without replaying tasks that already
            // ran.
            tasks.clear();
        }
    }

    static class Recorder<T> implements EventHandler<T> {
        final List<Event<T>> received = new ArrayList<>();

        @Override
        public void handle(Event<T> event) {
            received.add(event);
        }
    }

    /**
     * Each test gets a fresh bus and executor, since JUnit makes a new instance for each test
     * method.
     */
    private final HeldExecutor busExecutor = new HeldExecutor();
    private final EventBus bus = new EventBus(busExecutor);

    @Test
    public void eventsWaitUntilDrainedThenGoStraightToTheirHandlers() {
        Recorder<String> handler = new Recorder<>();
        bus.subscribe(String.class, handler);
        Event<String> first = new Event<>(String.class);
        Event<String> second = new Event<>(String.class);
        bus.publish(first);
        bus.publish(second);
        // Running the executor here shows that nothing was even scheduled: before the flush,
        // publish only queues.
        busExecutor.run();
        assertEquals(Collections.emptyList(), handler.received);

        bus.enablePublishingAndFlushPending();
        busExecutor.run();
        assertEquals(Arrays.asList(first, second), handler.received);
        // A second flush finds no queue, so nothing is delivered twice and the count stays 2.
        bus.enablePublishingAndFlushPending();
        busExecutor.run();
        assertEquals(2, handler.received.size());

        Event<String> third = new Event<>(String.class);
        bus.publish(third);
        busExecutor.run();
        assertEquals(Arrays.asList(first, second, third), handler.received);
    }

    @Test
    public void eachEventReachesEveryHandlerOfItsTypeOnThatHandlersExecutor() {
        HeldExecutor ownExecutor = new HeldExecutor();
        Recorder<String> onOwn = new Recorder<>();
        Recorder<String> onBus = new Recorder<>();
        Recorder<Integer> otherType = new Recorder<>();
        bus.subscribe(String.class, ownExecutor, onOwn);
        bus.subscribe(String.class, onBus);
        bus.subscribe(Integer.class, ownExecutor, otherType);
        bus.enablePublishingAndFlushPending();

        Event<String> event = new Event<>(String.class);
        bus.publish(event);
        // Each handler's task goes to its own executor: one on ownExecutor for onOwn and one on
        // the bus default for onBus. The Integer handler gets none.
        assertEquals(1, ownExecutor.tasks.size());
        assertEquals(1, busExecutor.tasks.size());
        ownExecutor.run();
        assertEquals(Arrays.asList(event), onOwn.received);
        assertEquals(Collections.emptyList(), onBus.received);
        busExecutor.run();
        assertEquals(Arrays.asList(event), onBus.received);
        assertEquals(Collections.emptyList(), otherType.received);
    }

    private static void assertRefused(Runnable call) {
        try {
            call.run();
            fail("null must be refused");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void nullEventTypeHandlerOrExecutorIsRefused() {
        final Recorder<String> handler = new Recorder<>();
        assertRefused(() -> bus.publish(null));
        assertRefused(() -> bus.subscribe(null, handler));
        assertRefused(() -> bus.subscribe(String.class, (EventHandler<String>) null));
        assertRefused(() -> bus.subscribe(String.class, null, handler));
        // A null default executor is only caught when the two-argument subscribe passes it on to
        // the three-argument form.
        assertRefused(() -> new EventBus(null).subscribe(String.class, handler));
    }
}
