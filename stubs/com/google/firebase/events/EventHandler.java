// Stand-in for the event handler type of firebase-components, used by EventBus.
package com.google.firebase.events;

public interface EventHandler<T> {

    void handle(Event<T> event);
}
