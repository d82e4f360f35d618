/* Stand-in for the Realtime Database client's DatabaseError: the tree could not be read. */
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
