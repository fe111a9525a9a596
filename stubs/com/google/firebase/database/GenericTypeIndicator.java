// Stand-in for Firebase Realtime Database's type token (see FirebaseDatabase in this folder).
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
