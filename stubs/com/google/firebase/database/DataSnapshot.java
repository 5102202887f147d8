// Replacement for the Firebase Realtime Database snapshot: the value a path held when it was read.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** Null for an empty path, else the stored value as the given class. */
    public <T> T getValue(Class<T> valueType) {
        // Gson sets fields directly; real Firebase needs a no-argument constructor.
        return value == null ? null : new Gson().fromJson(value, valueType);
    }
}
