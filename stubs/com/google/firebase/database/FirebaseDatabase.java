// Replacement for the Firebase Realtime Database client, whose server can't be had here: an
// in-process database that holds one value per path for as long as the process lives.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Exact paths only: parents don't include child values, unlike Firebase.
     */
    final Map<String, JsonElement> values = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
