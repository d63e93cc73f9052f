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

/**
 * Posts the daily verse notification, but only while the alarm preference is switched on.
 */
class AlarmReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		Log.e("alarm", "onReceive")

		// The flag defaults to false, so nothing is posted until it has been saved as true.
		var alarmFlag = context.getSharedPreferences("HOLY_BIBLE_PREFERENCE", Context.MODE_PRIVATE)
				.getBoolean("PREFERENCE_ALARM_SET", false)

		if (alarmFlag) {
			GlobalScope.launch(Dispatchers.Main) {
				// The random verse is read from the database on the IO dispatcher, and the result
				// is used back on Main.
				val `object` = async(Dispatchers.IO) {
					AppDatabase.getInstance(context).bookmarkDao().getRandomVerse()
				}.await()
				var book = `object`.book_mal_name
				var verse = `object`.verse
				// Use the English book name and verse unless the Indonesian Bible is selected
				val alarmVerseLanguage: String? = context.getSharedPreferences("HOLY_BIBLE_PREFERENCE", Context.MODE_PRIVATE)
					.getString("PREFERENCE_BIBLE_LANGUAGE", "")

				// Any language value without "Indonesian" switches to the English fields,
				// including the empty default. A null English verse becomes an empty string.
				if (!alarmVerseLanguage!!.contains("Indonesian")) {
					book = `object`.book_eng_name
					verse = `object`.verse_en ?: ""
				}
				val bookNo = `object`.book_no
				val chapterNo = `object`.actual_chapter_no
				val verseNo = `object`.verse_no


				// Creating a channel that already exists does not change the importance the user
				// has set for it.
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

				// Example: verse "In the beginning", book "Genesis", chapter 1, verse 1 gives "In
				// the beginning  (Genesis - 1:1)".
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
					verseIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
					verseIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
					// Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of any earlier
					// tap intent, so an older notification opens the newest verse.
					val pendingIntent = PendingIntent.getActivity(context, 0, verseIntent, PendingIntent.FLAG_UPDATE_CURRENT)

					val notificationBuilder: NotificationCompat.Builder
					val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

					// Share and edit both go to NotificationShareReceiver, and the "type" extra
					// picks the branch there.
					val intent = Intent(context, NotificationShareReceiver::class.java)
					intent.putExtra("verse", verseShare)
					intent.putExtra("type", "share")
					val action =
						PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
					val shareNotification = NotificationCompat.Action(R.drawable.ic_share_red, context.getString(R.string.label_share), action)

					val intent1 = Intent(context, NotificationShareReceiver::class.java)
					intent1.putExtra("verse", verseShare)
					intent1.putExtra("type", "edit")

					// Separate request code so this PendingIntent does not overwrite the share action's extras
					val action1 =
						PendingIntent.getBroadcast(context, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT)
					val editNotification = NotificationCompat.Action(R.drawable.ic_mode_edit, context.getString(R.string.edit), action1)


					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						val notificationBuilderCreater: NotificationCompat.Builder
						notificationBuilderCreater = NotificationCompat.Builder(context, "ajl.com.bible.CHANNEL_ID")
						notificationBuilderCreater.setContentIntent(pendingIntent) //Set the intent that will fire when the user taps the notification
						notificationBuilderCreater.setSmallIcon(R.drawable.ic_notification_bible)
						notificationBuilderCreater.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
						notificationBuilderCreater.setAutoCancel(true)
						notificationBuilderCreater.setColorized(true)
						notificationBuilderCreater.setColor(ContextCompat.getColor(context, R.color.primaryColor))
						notificationBuilderCreater.setNumber(1)

						notificationBuilderCreater.setContentTitle(title)
						val notificationBuilderStyle = NotificationCompat.BigTextStyle()
						notificationBuilderStyle.bigText(verseShare)
						notificationBuilderCreater.setStyle(notificationBuilderStyle)
						notificationBuilderCreater.setContentText(verseShare)

						notificationBuilderCreater.addAction(editNotification)
						notificationBuilderCreater.addAction(shareNotification)
						notificationBuilder = notificationBuilderCreater
					} else {
						// Before Android O there is no channel, so the sound is set on the builder
						// here. This branch attaches no edit or share actions.
						val notificationBuilderCreater: NotificationCompat.Builder
						notificationBuilderCreater = NotificationCompat.Builder(context)
						notificationBuilderCreater.setContentIntent(pendingIntent) //Set the intent that will fire when the user taps the notification
						notificationBuilderCreater.setSmallIcon(R.drawable.ic_notification_bible)
						notificationBuilderCreater.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large))
						notificationBuilderCreater.setAutoCancel(true)
						notificationBuilderCreater.setPriority(2)
						notificationBuilderCreater.setContentTitle(title)
						notificationBuilderCreater.setColorized(true)
						notificationBuilderCreater.setColor(ContextCompat.getColor(context, R.color.primaryColor))

						val notificationBuilderStyle = NotificationCompat.BigTextStyle()
						notificationBuilderStyle.bigText(verseShare)
						notificationBuilderCreater.setStyle(notificationBuilderStyle)
						notificationBuilderCreater.setSound(sound)
						notificationBuilderCreater.setContentText(verseShare)

						notificationBuilder = notificationBuilderCreater
					}
					val notification = notificationBuilder.build()
					NotificationHolder.notification = notification
					// Reusing id 121 replaces the previous verse notification.
					// NotificationShareReceiver cancels this same id.
					notificationManager.notify(121, notification)
				}
			}
		}
	}
}
