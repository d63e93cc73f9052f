/*
 * Covers the first start through the splash screen, where the Bible language must be picked before
 * anything else is saved, and later starts that find the language and database already in place.
 * It then covers browsing the books list in whichever language is saved, including the outline
 * colour of each book card.
 */
package ajl.com.indonesia

import ajl.com.bible.ui.home.HomeActivity
import ajl.com.bible.ui.intro.SplashActivity
import ajl.com.data.db.AppDatabase
import android.view.View
import android.widget.TextView
import app.ViewIds
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun chooseTheBibleLanguageOnFirstStart() {
        val splash = App.launchSplash()
        val dialog = App.latestDialog()
        // The dialog stays open and the preference is still unset, read as the empty default.
        App.choose(-1) // OK with no row picked: nothing happens
        assertTrue(dialog.isShowing)
        assertEquals("", splash.sharedPref.getString("PREFERENCE_BIBLE_LANGUAGE", ""))
        App.choose(1)
        assertFalse(dialog.isShowing)
        assertEquals("English", splash.sharedPref.getString("PREFERENCE_BIBLE_LANGUAGE", ""))
        // The chosen language is also set as an analytics user property.
        assertEquals("English", FirebaseAnalytics.getInstance(splash).userProperties["user_language"])
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.startView).visibility)
    }

    @Test
    fun prepareTheDatabaseAndOpenHome() {
        val home = App.start()
        // A full start leaves the database file at the app's database path.
        assertTrue(home.getDatabasePath(AppDatabase.DATABASE_NAME).exists())
        assertTrue(home.findViewById<View>(R.id.toolbar).isShown)
        // a second start finds the language chosen and the database in place
        val again = App.launchSplash(fresh = false)
        assertTrue(SplashActivity.unzipBibleAssets(again))
        again.findViewById<View>(R.id.startView).performClick()
        // The click starts home through an intent, which is polled for until its component is
        // HomeActivity.
        App.until("home") { shadowOf(again).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
    }

    @Test
    fun browseTheBooksInTheChosenLanguage() {
        val home = App.start("Indonesian")
        val indonesian = App.list(home, ViewIds.booksRecycler, 2)
        assertEquals("Kejadian", App.row(indonesian, 0).findViewById<TextView>(ViewIds.heading).text.toString())
        assertEquals("(1 - 2)", App.row(indonesian, 0).findViewById<TextView>(ViewIds.chapterCount).text.toString())
        // The language is changed and committed, then read when home reopens.
        home.sharedPref.edit().putString("PREFERENCE_BIBLE_LANGUAGE", "English").commit()
        val english = App.list(App.reopenHome(), ViewIds.booksRecycler, 2)
        assertEquals("John", App.row(english, 1).findViewById<TextView>(ViewIds.heading).text.toString())
        val old = App.row(english, 0).findViewById<MaterialCardView>(ViewIds.bookCard).strokeColor
        val new = App.row(english, 1).findViewById<MaterialCardView>(ViewIds.bookCard).strokeColor
        // The two rows' cards differ in outline colour: row 0 uses DarkSalmon, row 1
        // DarkOliveGreen.
        assertEquals(english.context.getColor(R.color.DarkSalmon), old)
        assertEquals(english.context.getColor(R.color.DarkOliveGreen), new)
    }
}
