// A stand-in for Firebase Realtime Database: a path in the in-memory tree of a FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * Tells the listener what is stored here now, and again on each change until it is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listenersAt(path).add(listener);
        listener.onDataChange(new DataSnapshot(database.values.get(path)));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listenersAt(path).remove(listener);
    }

    /**
     * The write of the broadcasting side: stores the value here and tells the listeners.
     */
    public void setValue(Object value) {
        database.values.put(path, value);
        for (ValueEventListener listener : new ArrayList<>(database.listenersAt(path))) {
            listener.onDataChange(new DataSnapshot(value));
        }
    }
}
