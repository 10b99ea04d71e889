package com.google.firebase.components;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import c.b.c.e.a_2;
import c.b.c.e.b_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The event bus r, used as a caller in its package uses it. */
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
            tasks.clear();
        }
    }

    static class Recorder<T> implements b_2<T> {
        final List<a_2<T>> received = new ArrayList<>();

        @Override
        public void a(a_2<T> event) {
            received.add(event);
        }
    }

    private final HeldExecutor busExecutor = new HeldExecutor();
    private final r bus = new r(busExecutor);

    @Test
    public void eventsWaitUntilDrainedThenGoStraightToTheirHandlers() {
        Recorder<String> handler = new Recorder<>();
        bus.a(String.class, handler);
        a_2<String> first = new a_2<>(String.class);
        a_2<String> second = new a_2<>(String.class);
        bus.a(first);
        bus.a(second);
        busExecutor.run();
        assertEquals(Collections.emptyList(), handler.received);

        bus.a();
        busExecutor.run();
        assertEquals(Arrays.asList(first, second), handler.received);
        bus.a();
        busExecutor.run();
        assertEquals(2, handler.received.size());

        a_2<String> third = new a_2<>(String.class);
        bus.a(third);
        busExecutor.run();
        assertEquals(Arrays.asList(first, second, third), handler.received);
    }

    @Test
    public void eachEventReachesEveryHandlerOfItsTypeOnThatHandlersExecutor() {
        HeldExecutor ownExecutor = new HeldExecutor();
        Recorder<String> onOwn = new Recorder<>();
        Recorder<String> onBus = new Recorder<>();
        Recorder<Integer> otherType = new Recorder<>();
        bus.a(String.class, ownExecutor, onOwn);
        bus.a(String.class, onBus);
        bus.a(Integer.class, ownExecutor, otherType);
        bus.a();

        a_2<String> event = new a_2<>(String.class);
        bus.a(event);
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
        assertRefused(() -> bus.a(null));
        assertRefused(() -> bus.a(null, handler));
        assertRefused(() -> bus.a(String.class, (b_2<String>) null));
        assertRefused(() -> bus.a(String.class, null, handler));
        assertRefused(() -> new r(null).a(String.class, handler));
    }
}
