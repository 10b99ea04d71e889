// Stand-in for the null check of firebase-components, used by EventBus; written from its calls.
package com.google.firebase.components;

class Preconditions {

    /** Returns value, or throws NullPointerException when it is null. */
    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
