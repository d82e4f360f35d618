/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: a small working
 * replacement. The tree is the JSON file named by the system property "firebase.database.file"
 * (stubs/database.json without it), read once and kept in memory, writes included. Listeners get it
 * on the main thread, whole numbers as Long and others as Double; an unreadable file calls onCancelled.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final List<Object[]> listeners = new ArrayList<>();
    private Map<String, Object> root;

    private FirebaseDatabase(String file) {
        try {
            root = tree(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            root = null;
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(System.getProperty("firebase.database.file", "stubs/database.json"));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return getReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void listen(String path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
        post(path, listener);
    }

    void unlisten(String path, ValueEventListener listener) {
        for (Object[] l : listeners) {
            if (l[0].equals(path) && l[1] == listener) {
                listeners.remove(l);
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        node.put(keys[keys.length - 1], value);
        // After any write, every listener is sent its node again, whether or not its path was
        // touched, whereas the real client calls only the listeners whose data changed.
        for (Object[] l : listeners) {
            post((String) l[0], (ValueEventListener) l[1]);
        }
    }

    private void post(final String path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (root == null) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                DataSnapshot snapshot = new DataSnapshot(root);
                for (String key : path.split("/")) {
                    if (!key.isEmpty()) {
                        snapshot = snapshot.child(key);
                    }
                }
                listener.onDataChange(snapshot);
            }
        });
    }

    private static Map<String, Object> tree(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                value = tree((JSONObject) value);
            } else if (value instanceof Integer || value instanceof Long) {
                value = ((Number) value).longValue();
            } else if (value instanceof Number) {
                value = ((Number) value).doubleValue();
            } else if (value == JSONObject.NULL) {
                value = null;
            }
            map.put(key, value);
        }
        return map;
    }
}
