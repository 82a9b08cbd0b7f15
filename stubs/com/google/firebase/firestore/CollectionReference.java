/*
 * Stand-in for Cloud Firestore, which the registry does not serve: documents live in memory in this process,
 * empty unless a test or the start puts one with DocumentReference.set.
 */
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path + "/" + id);
    }
}
