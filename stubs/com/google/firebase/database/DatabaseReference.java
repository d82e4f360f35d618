/* Stand-in for the Realtime Database client's DatabaseReference: a path in FirebaseDatabase's tree. */
package com.google.firebase.database;

public class DatabaseReference {
    private static long pushed;
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    // A new child under a unique key that sorts in the order of the pushes
    public DatabaseReference push() {
        return new DatabaseReference(database, path + "/" + String.format("%016x%04x", System.currentTimeMillis(), pushed++ & 0xffff));
    }

    public void setValue(Object value) {
        database.write(path, value);
    }
}
