/*
 * Logs, under the service's tag, the ID of the document reference that a successful Firestore add
 * task produced.
 */
package app.bible.fcm.listeners;

import ajl.com.bible.ui.fcm.MyFirebaseMessagingService;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentAddedListener<TResult> implements OnSuccessListener {
    public final MyFirebaseMessagingService service;

    public DocumentAddedListener(MyFirebaseMessagingService myFirebaseMessagingService) {
        this.service = myFirebaseMessagingService;
    }

    @Override
    public void onSuccess(Object result) {
        // The task result is cast to DocumentReference, so any other result type throws
        // ClassCastException here.
        DocumentReference documentReference = (DocumentReference) result;
        String tag = this.service.tag;
        // A task that succeeded with a null reference throws here, before anything is logged.
        Intrinsics.checkNotNullExpressionValue(documentReference, "documentReference");
        Log.d(tag, "DocumentSnapshot added with ID: " + documentReference.getId());
    }
}
