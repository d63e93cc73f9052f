/*
 * Sends a MESSAGING_EVENT intent with extras to the messaging service, then takes the document ID
 * from the service's log line. It looks that ID up in the Firestore collection and checks that the
 * stored document holds the sender and the message data.
 */
package ajl.com.indonesia

import ajl.com.bible.ui.fcm.MyFirebaseMessagingService
import android.content.Intent
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @Test
    fun aReceivedMessageIsKeptAsADocument() {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("from", "/topics/daily").putExtra("google.message_id", "m1").putExtra("verse", "Yohanes 1:1")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        var id: String? = null
        App.until("the document logged") {
            // The ID is whatever follows the logged prefix in the newest message under the
            // service's tag.
            id = ShadowLog.getLogsForTag("MyFirebaseMsgService").lastOrNull()?.msg?.substringAfter("DocumentSnapshot added with ID: ")
            id != null
        }
        @Suppress("UNCHECKED_CAST")
        val document = FirebaseFirestore.getInstance().collection(MyFirebaseMessagingService.COLLECTION).documents[id] as Map<String, Any?>
        assertEquals("/topics/daily", document["from"])
        // Only the "verse" extra is in the data map; "from" is kept on its own, and
        // "google.message_id" appears in neither.
        assertEquals(mapOf("verse" to "Yohanes 1:1"), document["data"])
    }
}
