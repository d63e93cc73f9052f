/*
 * Logs a failed Firestore document add as a warning under the service's tag, passing the exception
 * so that its stack trace is logged too.
 */
package app.bible.fcm.listeners;

import ajl.com.bible.ui.fcm.MyFirebaseMessagingService;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentFailureListener implements OnFailureListener {
    public final MyFirebaseMessagingService service;

    public DocumentFailureListener(MyFirebaseMessagingService myFirebaseMessagingService) {
        this.service = myFirebaseMessagingService;
    }

    @Override
    public final void onFailure(Exception e) {
        // A null exception throws here instead of being logged.
        Intrinsics.checkNotNullParameter(e, "e");
        Log.w(this.service.tag, "Error adding document", e);
    }
}
