// Replacement for the Firebase Realtime Database error handed to ValueEventListener.onCancelled.
package com.google.firebase.database;

/**
 * Empty here; the real one has getCode and getMessage.
 */
public class DatabaseError {
}
