// Stand-in for Firebase Analytics (not served from Maven Central): only the members the app calls.
// Events and user properties are kept in memory and written to the log instead of being sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  /** Logged events, oldest first: the name, then the parameters. */
  public final List<Map.Entry<String, Bundle>> events = new ArrayList<>();
  public final Map<String, String> userProperties = new HashMap<>();

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    events.add(new java.util.AbstractMap.SimpleEntry<>(name, params));
    Log.i("FirebaseAnalytics", "event " + name + " " + params);
  }

  public void setUserProperty(String name, String value) {
    userProperties.put(name, value);
    Log.i("FirebaseAnalytics", "user property " + name + "=" + value);
  }

  public static final class Param {
    public static final String ITEM_NAME = "item_name";
    public static final String VALUE = "value";

    private Param() {
    }
  }
}
