/*
 * Stand-in for Cloud Firestore, which the registry does not serve: documents live in memory in this process,
 * empty unless a test or the start puts one with DocumentReference.set.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getString(String field) {
        Object value = data == null ? null : data.get(field);
        return value == null ? null : value.toString();
    }
}
