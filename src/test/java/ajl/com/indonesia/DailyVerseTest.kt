/*
 * Starts a fresh install through to home and switches the daily verse on in the settings. It then
 * fires the alarm those settings scheduled and checks the notification posted under id 121. The
 * checks cover the notification's title, its text rebuilt from the verses table using the book,
 * chapter and verse extras of its tap intent, and its edit, share and tap actions. The verse is
 * not fixed, so each check reads it back from the intent. A last test sends the broadcast with the
 * switch left off.
 */
package ajl.com.indonesia

import ajl.com.bible.photoeditor.ui.EditImageActivity
import ajl.com.bible.ui.daily_verse.AlarmReceiver
import ajl.com.bible.ui.daily_verse.DailyVerseActivity
import ajl.com.bible.ui.chapter.ChaptersPagerFragment
import ajl.com.bible.ui.home.HomeActivity
import ajl.com.bible.ui.verse.VerseFragment
import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.TestDatabase.io
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.alarm.NotificationHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyVerseTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Switches the daily verse on in the settings. */
    private fun switchDailyVerseOn(home: HomeActivity) {
        home.bottomAppBar.menu.performIdentifierAction(R.id.menuSettings, 0)
        TestDatabase.idle()
        // Only taps the checkbox; ringTheAlarm then finds the alarm this tap scheduled.
        home.findViewById<View>(R.id.cbDailyVerse).performClick()
    }

    /** Fires the alarm that the settings scheduled, and waits for the notification. */
    private fun ringTheAlarm(home: HomeActivity): Notification {
        // Takes the next scheduled alarm, and the !! fails the test if switching on scheduled
        // none.
        val alarm = shadowOf(home.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        // Sends the alarm's PendingIntent, as the system would when the alarm goes off.
        alarm.operation!!.send()
        App.until("the notification") { notifications.getNotification(121) != null }
        return notifications.getNotification(121)
    }

    private fun verse(intent: Intent, column: String): String = io {
        // Looks the verse up by the three numbers in the tap intent; column picks the Indonesian
        // or the English text.
        AppDatabase.getInstance(null).openHelper.readableDatabase.query(
            "SELECT $column FROM verses WHERE book_no = ? AND actual_chapter_no = ? AND verse_no = ?",
            arrayOf(intent.getIntExtra("bookNo", 0), intent.getIntExtra("actualChapter", 0), intent.getIntExtra("verseNo", 0))
        ).use { it.moveToFirst(); it.getString(0) }
    }

    @Test
    fun theDailyVerseWithItsShareEditAndTap() {
        val home = App.start("Indonesian")
        switchDailyVerseOn(home)
        val notification = ringTheAlarm(home)
        // NotificationHolder keeps the very same notification object that was posted.
        assertSame(notification, NotificationHolder.notification)
        assertEquals("Today's verse", notification.extras.getString(Notification.EXTRA_TITLE))

        // tapping it opens the daily verse screen with that verse
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DailyVerseActivity::class.java.name, tap.component!!.className)
        val book = tap.getStringExtra("book")!!
        // Either book is accepted, each under its Indonesian name.
        assertEquals(if (tap.getIntExtra("bookNo", 0) == 1) "Kejadian" else "Yohanes", book)
        // The expected text is the verse, two spaces, then "(book - chapter:verse)", as in "…
        // (Yohanes - 1:3)".
        val text = "${verse(tap, "verse")}  ($book - ${tap.getIntExtra("actualChapter", 0)}:${tap.getIntExtra("verseNo", 0)})"
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val daily = Robolectric.buildActivity(DailyVerseActivity::class.java, tap).setup().get()
        // The reading screen reaches the container only after setup, so the test waits for it.
        App.until("the reading screen") { daily.supportFragmentManager.findFragmentById(R.id.dailyVerseContainer) is ChaptersPagerFragment }
        val page = Reading.page(daily.supportFragmentManager.findFragmentById(R.id.dailyVerseContainer) as ChaptersPagerFragment)
        assertEquals(tap.getIntExtra("actualChapter", 0), page.chapter!!.chapterNo)
        // Exactly one verse is selected, the one named in the intent.
        assertEquals(listOf(tap.getIntExtra("verseNo", 0)), VerseFragment.getVersesAdapter(page).verseList.filter { it.selected }.map { it.verse_no })
        // The title starts with the book, the chapter and a range from verse 1.
        assertTrue(daily.title.startsWith("$book ${page.chapter!!.chapterNo}:1-"))

        // share: a text/plain share of the verse, and the notification goes
        val (edit, share) = notification.actions
        share.actionIntent.send()
        // Sharing cancels the notification, so its absence shows the share ran.
        App.until("the share") { notifications.getNotification(121) == null }
        // The share is started on the application, not on an activity.
        val shared = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("text/plain", shared.type)
        assertEquals(text, shared.getStringExtra(Intent.EXTRA_TEXT))

        // edit: the verse in the image editor
        edit.actionIntent.send()
        // A fixed wait, because the edit action leaves no notification change to wait on.
        TestDatabase.settle(100)
        val edited = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EditImageActivity::class.java.name, edited.component!!.className)
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, edited).setup().get()
        // The editor shows the same text as the notification.
        assertEquals(text, editor.findViewById<TextView>(R.id.editImageText).text.toString())
    }

    @Test
    fun theVerseInEnglish() {
        val home = App.start("English")
        switchDailyVerseOn(home)
        val notification = ringTheAlarm(home)
        val tap = shadowOf(notification.contentIntent).savedIntent
        val book = tap.getStringExtra("book")!!
        assertEquals(if (tap.getIntExtra("bookNo", 0) == 1) "Genesis" else "John", book)
        // English reads the verse_en column, and the book name follows the language too.
        val text = "${verse(tap, "verse_en")}  ($book - ${tap.getIntExtra("actualChapter", 0)}:${tap.getIntExtra("verseNo", 0)})"
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun nothingPostedWhileTheAlarmIsOff() {
        App.start()
        // The broadcast goes straight to the receiver, with the switch never turned on.
        context.sendBroadcast(Intent(context, AlarmReceiver::class.java))
        TestDatabase.settle()
        assertNull(notifications.getNotification(121))
    }
}
