// The task that r runs on a handler's executor to deliver one event, written from r's calls.
package com.google.firebase.components;

import java.util.Map;

import c.b.c.e.a_2;

class q implements Runnable {

    private final Map.Entry entry;
    private final a_2 event;

    private q(Map.Entry entry, a_2 event) {
        this.entry = entry;
        this.event = event;
    }

    static Runnable a(Map.Entry entry, a_2 event) {
        return new q(entry, event);
    }

    @Override
    public void run() {
        r.access$400(entry, event);
    }
}
