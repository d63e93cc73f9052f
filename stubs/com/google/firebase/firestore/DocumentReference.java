// Stand-in for Cloud Firestore's DocumentReference (not served from Maven Central): a stored document's path and id.
package com.google.firebase.firestore;

public final class DocumentReference {
  private final String path;
  private final String id;

  DocumentReference(String path, String id) {
    this.path = path;
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public String getPath() {
    return path;
  }
}
