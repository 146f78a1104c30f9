// Stand-in for Firebase Realtime Database's DatabaseError (not served by any registry): the in-memory tree never cancels a listener, so none is made.
package com.google.firebase.database;

public class DatabaseError {
}
