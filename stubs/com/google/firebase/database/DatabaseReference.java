// Replacement for the Firebase Realtime Database reference: reads and writes the value at one
// path of the in-process FirebaseDatabase. Objects are mapped to and from JSON by Gson.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Stores the value at this path; null removes it. */
    public void setValue(Object value) {
        // Writes take effect at once with no return value, unlike Firebase's setValue, which
        // returns a Task.
        if (value == null) {
            database.values.remove(path);
        } else {
            database.values.put(path, new Gson().toJsonTree(value));
        }
    }

    /** Answers the listener once, with what this path holds now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.values.get(path)));
    }
}
