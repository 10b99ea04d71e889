/*
 * Delivers events to handlers chosen by the event's class. subscribe files each handler under its
 * event type, with the executor it runs on. publish gives each handler of that type a delivery
 * task on the handler's executor. Events published before enablePublishingAndFlushPending are
 * queued, and that call republishes them in order; after it, publish delivers at once. The bus's
 * own monitor guards handlerMap and pendingEvents.
 */
package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

class EventBus implements Subscriber, Publisher {
    private final Executor defaultExecutor;
    /**
     * Each inner map is concurrent so that publish can walk its entries outside the lock.
     * Subscribing a handler twice for one type keeps one entry, with the last executor given.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap = new HashMap<>();
    // Events published before enablePublishingAndFlushPending() is called are held here; null once drained
    private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    EventBus(Executor executor) {
        this.defaultExecutor = executor;
    }

    // Delivers one event to the handler of a subscriber entry
    static void deliver(Map.Entry entry, Event event) {
        ((EventHandler) entry.getKey()).handle(event);
    }

    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers = this.handlerMap.get(event.getType());
        if (handlers == null) {
            return Collections.emptySet();
        }
        // This is the live set, not a copy, so a handler subscribed during a publish may or may
        // not get that event.
        return handlers.entrySet();
    }

    void enablePublishingAndFlushPending() {
        Queue<Event<?>> pending = null;
        synchronized (this) {
            if (this.pendingEvents != null) {
                pending = this.pendingEvents;
                this.pendingEvents = null;
            }
        }
        // These publish calls run outside the lock. Because pendingEvents is now null, they
        // deliver directly. A second call finds null and does nothing.
        if (pending != null) {
            for (Event<?> event : pending) {
                publish(event);
            }
        }
    }

    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }
        for (Map.Entry<EventHandler<Object>, Executor> entry : getHandlers(event)) {
            entry.getValue().execute(() -> deliver(entry, event));
        }
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, this.defaultExecutor, handler);
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        if (!this.handlerMap.containsKey(type)) {
            this.handlerMap.put(type, new ConcurrentHashMap<>());
        }
        this.handlerMap.get(type).put((EventHandler<Object>) handler, executor);
    }
}
