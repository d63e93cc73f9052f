/*
 * Handles the edit and share buttons of the daily verse notification. It first dismisses that
 * notification by its id 121, then reads the verse text and action type from the extras. The
 * "edit" type opens EditImageActivity with the text, "share" opens the system send chooser with it
 * as plain text, and any other type only dismisses the notification.
 */
package ajl.com.bible.ui.daily_verse

import ajl.com.bible.photoeditor.ui.EditImageActivity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationShareReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		manager.cancel(121)

		val verse = intent.getStringExtra("verse")
		val type = intent.getStringExtra("type")
		lateinit var editIntent: Intent
		lateinit var shareIntent: Intent

		when (type) {
			"edit" -> {
				editIntent = Intent(context, EditImageActivity::class.java)
				editIntent.putExtra(Intent.EXTRA_TEXT, verse)
				// A receiver has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is
				// required to start an activity from here.
				editIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				context.startActivity(editIntent)
			}

			"share" -> {
				shareIntent = Intent()
				shareIntent.action = Intent.ACTION_SEND
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, verse)
				shareIntent.type = "text/plain"

				shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
				context.startActivity(shareIntent)
			}
		}
	}
}
