/*
 * Drives the home activity's settings screen under Robolectric and checks that each control writes
 * its key to the shared preferences file and also changes the running app: bar visibility, the
 * back button, night mode, the second reading language, keeping the screen on, the daily-verse
 * alarm, and the Bible and app languages. Every test reaches the screen through openSettings.
 * Every click goes through tap, which idles the main looper so that work posted by a listener has
 * run before anything is asserted. Restarts go through App.reopenHome, and the state checked there
 * is read back from the preferences file.
 */
package ajl.com.indonesia

import ajl.com.bible.ui.daily_verse.AlarmReceiver
import ajl.com.bible.ui.home.HomeActivity
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import app.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * RobolectricTestRunner runs each test in a simulated Android environment on the JVM, so shadowOf
 * can reach the recorded state of the alarm manager, dialogs and started activities.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The night mode is process-wide: each test starts and ends in the mode of a start with the dark theme off, the
     * activities of earlier tests (never destroyed under Robolectric) forgotten, so that no change recreates them.
     */
    @Before
    @After
    fun dayMode() {
        // The field is private and static, so it is reached by reflection and get(null) reads the
        // static value; if the field were renamed, getDeclaredField would throw
        // NoSuchFieldException and every test would fail in setup.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
        // Tests that switch the dark theme on leave MODE_NIGHT_YES behind; resetting after every
        // test stops darkThemeAtStart from passing only because an earlier test set it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
    }

    /**
     * performIdentifierAction runs the same handler as a tap on the menu item, and the idle lets
     * the navigation run before the destination and title are checked. It returns the same
     * activity so that calls chain as openSettings(App.start()).
     */
    private fun openSettings(home: HomeActivity): HomeActivity {
        home.bottomAppBar.menu.performIdentifierAction(R.id.menuSettings, 0)
        TestDatabase.idle()
        assertEquals(R.id.settingsFragment, home.navController.currentDestination!!.id)
        assertEquals("Settings", home.toolbar.title.toString())
        return home
    }

    /**
     * performClick runs the listener at once, but anything it posts to the main looper, such as
     * navigation or recreation, runs only when the looper is idled.
     */
    private fun tap(home: Activity, id: Int) {
        home.findViewById<View>(id).performClick()
        TestDatabase.idle()
    }

    /**
     * A key that is absent reads as the default passed to getBoolean or getString, so each check
     * picks the default that makes a missing write fail.
     */
    private fun prefs(context: Context) = context.getSharedPreferences("HOLY_BIBLE_PREFERENCE", Context.MODE_PRIVATE)

    /**
     * Kotlin's infix and binds tighter than !=, so this is (displayOptions and DISPLAY_HOME_AS_UP)
     * != 0. For example, options 6 masked with the flag value 4 gives 4, which is true.
     */
    private fun backButtonShown(home: HomeActivity) = home.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0

    @Test
    fun eachSwitchIsSavedAndApplied() {
        // Full screen hides both bars. Unticking it brings the toolbar back, and hide navigation
        // then hides only the bottom bar.
        val home = openSettings(App.start())
        tap(home, R.id.cbFullScreen)
        assertTrue(prefs(home).getBoolean("PREFERENCE_FULL_SCREEN", false))
        assertEquals(View.GONE, home.toolbar.visibility)
        assertEquals(View.GONE, home.bottomAppBar.visibility)
        tap(home, R.id.cbFullScreen)
        assertEquals(View.VISIBLE, home.toolbar.visibility)
        tap(home, R.id.cbHideNavigation)
        assertTrue(prefs(home).getBoolean("PREFERENCE_NAVIGATION", false))
        assertEquals(View.GONE, home.bottomAppBar.visibility)
        tap(home, R.id.cbBackButton)
        assertTrue(prefs(home).getBoolean("PREFERENCE_BACK_BUTTON", false))

        // the app started again: the bars stay hidden, the back button shows on the first screen too
        val again = App.reopenHome()
        // The toolbar is visible because full screen was switched off again, while hide navigation
        // is still saved, so only the bottom bar stays gone.
        assertEquals(View.VISIBLE, again.toolbar.visibility)
        assertEquals(View.GONE, again.bottomAppBar.visibility)
        // The reopened home starts on the books destination, so the back-button check covers the
        // first screen.
        assertEquals(R.id.booksFragment, again.navController.currentDestination!!.id)
        assertTrue(backButtonShown(again))
        // commit writes synchronously, so the reopenHome on the next line already reads false.
        prefs(home).edit().putBoolean("PREFERENCE_BACK_BUTTON", false).commit()
        assertTrue(!backButtonShown(App.reopenHome()))

        // dark theme (on the first home, still in the settings)
        tap(home, R.id.switchDarkTheme)
        assertTrue(prefs(home).getBoolean("PREFERENCE_DARK_THEME_ENABLED", false))
        // The switch sets the process-wide default night mode, which dayMode puts back after the
        // test.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun multiLanguageAndKeepScreenOnInTheReadingScreen() {
        // With the Bible language set to Indonesian and multi-language on, each reading row shows
        // the Indonesian verse and the English verse below it.
        val home = openSettings(App.start("Indonesian"))
        tap(home, R.id.switchMultiLanguage)
        tap(home, R.id.cbScreenOn)
        assertTrue(prefs(home).getBoolean("PREFERENCE_MULTI_LANGUAGE_ENABLED", false))
        assertTrue(prefs(home).getBoolean("PREFERENCE_SCREEN_ON", false))
        // The reading screen is reached from the books destination, so the bottom bar switches
        // there before Reading.open.
        home.bottomAppBar.menu.performIdentifierAction(R.id.menuBooks, 0)
        TestDatabase.idle()
        val reading = Reading.open(home)
        val row = App.row(Reading.list(Reading.page(reading)), 0)
        assertEquals("1 Pada mulanya Allah menciptakan langit dan bumi.", row.findViewById<TextView>(ViewIds.verse).text.toString())
        val other = row.findViewById<TextView>(R.id.verseOtherLanguage)
        assertEquals(View.VISIBLE, other.visibility)
        assertEquals("In the beginning God created the heaven and the earth.", other.text.toString())
        // The flag is tested on the home's window with the same mask-and-compare pattern as
        // backButtonShown.
        assertTrue(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // leaving the reading screen lets the screen go off again
        home.onBackPressed()
        // The idle lets the back navigation run; only after that is the flag expected to be
        // cleared.
        TestDatabase.idle()
        assertTrue(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
    }

    @Test
    fun darkThemeAtStart() {
        // The preference is committed before App.start so that it is already on disk when the app
        // reads it at launch.
        prefs(TestDatabase.context).edit().putBoolean("PREFERENCE_DARK_THEME_ENABLED", true).commit()
        val home = App.start()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Checking the resource configuration shows that the home was actually created in night
        // mode, not only that the default was set.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun dailyVerseAndItsNotificationTime() {
        val home = openSettings(App.start())
        // The shadow alarm manager records scheduled alarms instead of firing them, so the
        // schedule can be inspected.
        val alarms = shadowOf(home.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val time = home.findViewById<TextView>(R.id.tvNotificationTime)
        // The default time is 08:00. The label has more text after a space, so only its start is
        // compared.
        assertTrue(time.text.startsWith("08:00 "))
        // a tap on the time while the daily verse is off opens nothing
        val before = ShadowDialog.getLatestDialog()
        tap(home, R.id.layoutNotificationTime)
        // assertSame holds only if the tap created no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog())
        // the feast switch is kept apart: the daily verse stays off
        tap(home, R.id.cbFeast)
        assertTrue(prefs(home).getBoolean("PREFERENCE_FEAST", false))
        // The default is false here, so the check proves the key was not written as true.
        assertTrue(!prefs(home).getBoolean("PREFERENCE_ALARM_SET", false))

        tap(home, R.id.cbDailyVerse)
        assertTrue(prefs(home).getBoolean("PREFERENCE_ALARM_SET", false))
        // The !! fails the test at once if ticking the daily verse scheduled nothing.
        val daily = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval)
        // The alarm's PendingIntent keeps the intent it wraps, and that intent must target
        // AlarmReceiver.
        assertEquals(AlarmReceiver::class.java.name, shadowOf(daily.operation).savedIntent.component!!.className)
        // Calendar.getInstance uses the default time zone, so the trigger time is read as a local
        // hour and minute.
        val at = Calendar.getInstance().apply { timeInMillis = daily.triggerAtTime }
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, at.get(Calendar.MINUTE))

        tap(home, R.id.layoutNotificationTime)
        // The cast throws ClassCastException if the latest dialog is not the time picker.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Hour 7 and minute 5 are expected to be stored zero-padded as "07:05".
        picker.updateTime(7, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestDatabase.idle()
        assertEquals("07:05", prefs(home).getString("PREFERENCE_ALARM_TIME", ""))
        assertTrue(time.text.startsWith("07:05 "))
        // single() throws unless exactly one alarm is scheduled, so the 08:00 alarm was replaced,
        // not joined by a second one.
        val moved = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtTime }
        assertEquals(7, moved.get(Calendar.HOUR_OF_DAY))
        assertEquals(5, moved.get(Calendar.MINUTE))

        tap(home, R.id.cbDailyVerse)
        // The default is true here, so a missing key would fail the check; only an explicit false
        // passes.
        assertTrue(!prefs(home).getBoolean("PREFERENCE_ALARM_SET", true))
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun bibleAndAppLanguage() {
        val home = openSettings(App.start("Indonesian"))
        val bible = home.findViewById<TextView>(R.id.tvSelectedLanguage)
        // The Bible language chosen at start shows on the settings card.
        assertEquals("Indonesian", bible.text.toString())
        tap(home, R.id.languageSettingsCard)
        App.choose(-1) // OK with no row picked: nothing saved
        assertEquals("Indonesian", prefs(home).getString("PREFERENCE_BIBLE_LANGUAGE", ""))
        tap(home, R.id.languageSettingsCard)
        // Row 1 of the chooser is English, as the saved value and the card text show.
        App.choose(1)
        assertEquals("English", prefs(home).getString("PREFERENCE_BIBLE_LANGUAGE", ""))
        assertEquals("English", bible.text.toString())

        // the app language: saved, and the recreated home speaks it
        var recreated: Activity? = null
        (home.application as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // The last activity created is kept, so the instance that replaces home on recreation
            // can be checked.
            override fun onActivityCreated(activity: Activity, state: Bundle?) { recreated = activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Before the change, the label resolves to its English text.
        assertEquals("Settings", home.getString(R.string.label_settings))
        tap(home, R.id.appLanguageSettingsCard)
        App.choose(0)
        assertEquals("Indonesian", prefs(home).getString("PREFERENCE_APP_LANGUAGE", ""))
        // App.until polls until the callback has seen a new HomeActivity.
        App.until("home recreated") { recreated is HomeActivity }
        assertNotNull(recreated)
        // The recreated activity resolves the same string resource in Indonesian.
        assertEquals("Pengaturan", recreated!!.getString(R.string.label_settings))
        assertEquals("Indonesian", recreated!!.findViewById<TextView>(R.id.tvSelectedAppLanguage).text.toString())
    }
}
