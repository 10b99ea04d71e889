// Null check used by r, written from its calls.
package com.google.firebase.components;

class u {

    /** Returns value, or throws NullPointerException when it is null. */
    static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
