// Stand-in for the event type of firebase-components, which EventBus delivers; written from
// EventBus's calls.
package com.google.firebase.events;

public class Event<T> {

    private final Class<T> type;

    /**
     * Takes no payload, unlike firebase's Event(type, payload).
     */
    public Event(Class<T> type) {
        this.type = type;
    }

    /** The event's type, which picks the handlers it goes to. */
    public Class<T> getType() {
        return type;
    }
}
