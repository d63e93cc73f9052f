// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served from Maven Central): a Service
// that turns each started intent (action com.google.firebase.MESSAGING_EVENT, the message in its extras)
// into a RemoteMessage for onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && intent.getExtras() != null) {
      onMessageReceived(new RemoteMessage(intent.getExtras()));
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  public void onMessageReceived(RemoteMessage remoteMessage) {
  }

  public void onNewToken(String token) {
  }
}
