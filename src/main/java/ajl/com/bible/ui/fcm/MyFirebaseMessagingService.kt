/*
 * Writes each received push message into the Firestore "messages" collection as a map of its
 * sender and its data payload. The write's success and failure listeners are each given this
 * service.
 */
package ajl.com.bible.ui.fcm

import app.bible.fcm.listeners.DocumentAddedListener
import app.bible.fcm.listeners.DocumentFailureListener
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** Keeps each push message it receives as a Firestore document: its sender and its data. */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    @JvmField
    val tag = "MyFirebaseMsgService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val message = hashMapOf<String, Any?>("from" to remoteMessage.from, "data" to remoteMessage.data)
        // add is asynchronous: onMessageReceived returns before the write completes. Each message
        // becomes a new document with an id Firestore generates.
        FirebaseFirestore.getInstance().collection(COLLECTION).add(message)
            .addOnSuccessListener(DocumentAddedListener<DocumentReference>(this))
            .addOnFailureListener(DocumentFailureListener(this))
    }

    companion object {
        const val COLLECTION = "messages"
    }
}
