// A stand-in for Firebase Realtime Database, which no registry here serves: one in-memory tree per URL.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    final Map<String, Object> values = new HashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    /**
     * Any URL string is accepted here, unlike Firebase, which rejects a URL it cannot parse.
     */
    public static synchronized FirebaseDatabase getInstance(String url) {
        return instances.computeIfAbsent(url, key -> new FirebaseDatabase());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    List<ValueEventListener> listenersAt(String path) {
        return listeners.computeIfAbsent(path, key -> new ArrayList<>());
    }
}
