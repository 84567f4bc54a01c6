// A stand-in for Firebase Realtime Database: the value at a path when a listener is told.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Null when nothing is stored.
     */
    public Object getValue() {
        return value;
    }
}
