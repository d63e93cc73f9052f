/*
 * Posts a "today's verse" notification when an alarm broadcast arrives, but only if the alarm
 * preference flag is set. A random verse is loaded from the database on the IO dispatcher. The
 * book name and text are chosen by the stored Bible language and joined into one message string.
 * Tapping the notification opens DailyVerseActivity at that verse. On Android O and later, edit
 * and share buttons pass the same string to NotificationShareReceiver, which dismisses the
 * notification through the shared id 121. The built notification is also stored in
 * NotificationHolder.
 */
package ajl.com.bible.ui.daily_verse

import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.R
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import app.alarm.NotificationHolder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AlarmReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		Log.e("alarm", "onReceive")

		// The flag defaults to false, so nothing is posted until the preference has been written
		// as true.
		var alarmFlag = context.getSharedPreferences("HOLY_BIBLE_PREFERENCE", Context.MODE_PRIVATE)
				.getBoolean("PREFERENCE_ALARM_SET", false)

		if (alarmFlag) {
			// The coroutine runs on the main thread, and only the database read below is moved to
			// IO through async and await.
			GlobalScope.launch(Dispatchers.Main) {
				val randomVerse = async(Dispatchers.IO) {
					AppDatabase.getInstance(context).bookmarkDao().getRandomVerse()
				}.await()
				var book = randomVerse.book_mal_name
				var verse = randomVerse.verse
				// Use the English book name and verse unless the Indonesian Bible is selected
				val alarmVerseLanguage: String? = context.getSharedPreferences("HOLY_BIBLE_PREFERENCE", Context.MODE_PRIVATE)
					.getString("PREFERENCE_BIBLE_LANGUAGE", "")

				// This is a substring match, so any stored value containing "Indonesian" keeps
				// book_mal_name and verse. A missing preference reads as "" and falls through to
				// English, and a null verse_en becomes an empty text.
				if (!alarmVerseLanguage!!.contains("Indonesian")) {
					book = randomVerse.book_eng_name
					verse = randomVerse.verse_en ?: ""
				}
				val bookNo = randomVerse.book_no
				val chapterNo = randomVerse.actual_chapter_no
				val verseNo = randomVerse.verse_no


				// Notification channels exist only from Android O. Creating a channel whose id
				// already exists does not fail, so this can run on every alarm.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
					// This id must match the channel id passed to NotificationCompat.Builder in the Android O branch
					// below.
					val NOTIFICATION_CHANNEL_ID = "ajl.com.bible.CHANNEL_ID"
					val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Verse Notification", NotificationManager.IMPORTANCE_HIGH)

					notificationChannel.enableLights(true)
					notificationChannel.enableVibration(true)
					notificationChannel.setShowBadge(true)
					notificationChannel.lightColor = Color.parseColor("#e8334a")
					notificationChannel.description = context.getString(R.string.notification_channel_description)
					notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
					notificationManager.createNotificationChannel(notificationChannel)
				}

				// For example, verse "In the beginning", book "Genesis", chapter 1 and verse 1
				// give "In the beginning  (Genesis - 1:1)", with two spaces before the bracket.
				// This string is the notification body and also the text that is edited or shared.
				val verseShare = "$verse  ($book - $chapterNo:$verseNo)"
				if (verseShare.isNotEmpty()) {
					val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
					val verseIntent = Intent(context, DailyVerseActivity::class.java)
					val title = context.getString(R.string.label_todays_verse)
					//Adding Values to the Intent
					verseIntent.putExtra("book", book)
					verseIntent.putExtra("bookNo", bookNo)
					verseIntent.putExtra("verseNo", verseNo)
					verseIntent.putExtra("actualChapter", chapterNo)
					verseIntent.putExtra("notification", true)
					// With CLEAR_TOP plus SINGLE_TOP, an existing DailyVerseActivity in the task
					// receives the new extras instead of a second copy being stacked.
					verseIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
					verseIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
					// FLAG_UPDATE_CURRENT replaces the extras of an earlier matching
					// PendingIntent, so the notification opens the latest verse.
					val pendingIntent = PendingIntent.getActivity(context, 0, verseIntent, PendingIntent.FLAG_UPDATE_CURRENT)

					val notificationBuilder: NotificationCompat.Builder
					val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

					val shareIntent = Intent(context, NotificationShareReceiver::class.java)
					shareIntent.putExtra("verse", verseShare)
					shareIntent.putExtra("type", "share")
					val sharePendingIntent =
						PendingIntent.getBroadcast(context, 0, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT)
					val shareAction = NotificationCompat.Action(R.drawable.ic_share_red, context.getString(R.string.label_share), sharePendingIntent)

					val editIntent = Intent(context, NotificationShareReceiver::class.java)
					editIntent.putExtra("verse", verseShare)
					editIntent.putExtra("type", "edit")

					// Separate request code so this PendingIntent does not overwrite the share action's extras
					val editPendingIntent =
						PendingIntent.getBroadcast(context, 1, editIntent, PendingIntent.FLAG_UPDATE_CURRENT)
					val editAction = NotificationCompat.Action(R.drawable.ic_mode_edit, context.getString(R.string.edit), editPendingIntent)


					// Only this branch adds the edit and share actions. From O onward, sound and
					// priority come from the channel, so they are not set on the builder here.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						val builder: NotificationCompat.Builder
						builder = NotificationCompat.Builder(context, "ajl.com.bible.CHANNEL_ID")
						builder.setContentIntent(pendingIntent) //Set the intent that will fire when the user taps the notification
						builder.setSmallIcon(R.drawable.ic_notification_bible)
						builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
						builder.setAutoCancel(true)
						builder.setColorized(true)
						builder.setColor(ContextCompat.getColor(context, R.color.primaryColor))
						builder.setNumber(1)

						builder.setContentTitle(title)
						val notificationBuilderStyle = NotificationCompat.BigTextStyle()
						notificationBuilderStyle.bigText(verseShare)
						builder.setStyle(notificationBuilderStyle)
						builder.setContentText(verseShare)

						builder.addAction(editAction)
						builder.addAction(shareAction)
						notificationBuilder = builder
					} else {
						// Before O there is no channel, so priority and sound are set on the
						// notification itself.
						val builder: NotificationCompat.Builder
						builder = NotificationCompat.Builder(context)
						builder.setContentIntent(pendingIntent) //Set the intent that will fire when the user taps the notification
						builder.setSmallIcon(R.drawable.ic_notification_bible)
						builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
						builder.setAutoCancel(true)
						builder.setPriority(NotificationCompat.PRIORITY_MAX)
						builder.setContentTitle(title)
						builder.setColorized(true)
						builder.setColor(ContextCompat.getColor(context, R.color.primaryColor))

						val notificationBuilderStyle = NotificationCompat.BigTextStyle()
						notificationBuilderStyle.bigText(verseShare)
						builder.setStyle(notificationBuilderStyle)
						builder.setSound(sound)
						builder.setContentText(verseShare)

						notificationBuilder = builder
					}
					val notification = notificationBuilder.build()
					NotificationHolder.notification = notification
					// Because the id is fixed, each alarm replaces the previous verse notification
					// instead of adding another one.
					notificationManager.notify(121, notification)
				}
			}
		}
	}
}
