// Stand-in for Cloud Firestore's CollectionReference (not served from Maven Central): add() keeps the
// document locally under a new id and returns a play-services-tasks Task completed with its reference.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CollectionReference {
  private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
  private static final SecureRandom RANDOM = new SecureRandom();

  private final String path;

  /** The documents added so far, by id, oldest first. */
  public final Map<String, Object> documents = Collections.synchronizedMap(new LinkedHashMap<>());

  CollectionReference(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  public Task<DocumentReference> add(Object data) {
    StringBuilder id = new StringBuilder();
    for (int i = 0; i < 20; i++) {
      id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
    }
    documents.put(id.toString(), data);
    TaskCompletionSource<DocumentReference> source = new TaskCompletionSource<>();
    source.setResult(new DocumentReference(path + "/" + id, id.toString()));
    return source.getTask();
  }
}
