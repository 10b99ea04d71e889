package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import c.b.c.e.a_2;
import c.b.c.e.b_2;
import c.b.c.e.c_2;
import c.b.c.e.d;

class r implements d, c_2 {
    private final Executor c;
    private final Map<Class<?>, ConcurrentHashMap<b_2<Object>, Executor>> a = new HashMap<>();
    // Events published before a() is called are held here; null once drained
    private Queue<a_2<?>> b = new ArrayDeque<>();

    r(Executor executor) {
        this.c = executor;
    }

    // Delivers one event to the handler of a subscriber entry
    static void access$400(Map.Entry entry, a_2 event) {
        ((b_2) entry.getKey()).a(event);
    }

    private synchronized Set<Map.Entry<b_2<Object>, Executor>> b(a_2<?> event) {
        ConcurrentHashMap<b_2<Object>, Executor> handlers = this.a.get(event.b());
        if (handlers == null) {
            return Collections.emptySet();
        }
        return handlers.entrySet();
    }

    void a() {
        Queue<a_2<?>> pending = null;
        synchronized (this) {
            if (this.b != null) {
                pending = this.b;
                this.b = null;
            }
        }
        if (pending != null) {
            Iterator<a_2<?>> it = pending.iterator();
            while (it.hasNext()) {
                a(it.next());
            }
        }
    }

    public void a(a_2<?> event) {
        u.a(event);
        synchronized (this) {
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        for (Map.Entry<b_2<Object>, Executor> entry : b(event)) {
            entry.getValue().execute(q.a(entry, event));
        }
    }

    @Override
    public <T> void a(Class<T> type, b_2<? super T> handler) {
        a(type, this.c, handler);
    }

    @Override
    public synchronized <T> void a(Class<T> type, Executor executor, b_2<? super T> handler) {
        u.a(type);
        u.a(handler);
        u.a(executor);
        if (!this.a.containsKey(type)) {
            this.a.put(type, new ConcurrentHashMap<>());
        }
        this.a.get(type).put((b_2<Object>) handler, executor);
    }
}
