// A stand-in for Firebase Realtime Database: what onCancelled receives; the in-memory tree never cancels.
package com.google.firebase.database;

public class DatabaseError {
}
