// Stand-in for the publisher side of firebase-components' events, which EventBus implements.
package com.google.firebase.events;

public interface Publisher {

    void publish(Event<?> event);
}
