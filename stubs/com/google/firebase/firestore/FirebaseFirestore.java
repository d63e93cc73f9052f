// Stand-in for Cloud Firestore (not served from Maven Central): only the members the app calls.
// Documents are kept locally in memory, per collection, instead of being sent to a server.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseFirestore {
  private static FirebaseFirestore instance;

  private final Map<String, CollectionReference> collections = new HashMap<>();

  public static synchronized FirebaseFirestore getInstance() {
    if (instance == null) {
      instance = new FirebaseFirestore();
    }
    return instance;
  }

  public synchronized CollectionReference collection(String collectionPath) {
    CollectionReference collection = collections.get(collectionPath);
    if (collection == null) {
      collection = new CollectionReference(collectionPath);
      collections.put(collectionPath, collection);
    }
    return collection;
  }
}
