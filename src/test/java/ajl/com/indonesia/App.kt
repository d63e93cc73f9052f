package ajl.com.indonesia

import ajl.com.bible.ui.home.HomeActivity
import ajl.com.bible.ui.intro.SplashActivity
import ajl.com.data.db.AppDatabase
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Drives the app from its launcher activity as a user would, on a fresh install. */
object App {
    /** Waits, idling the main looper, until check() holds. */
    fun until(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            TestDatabase.idle()
            Thread.sleep(5)
        }
    }

    /** A fresh start forgets the database instance of an earlier test (its work may still be pending, so it stays open). */
    fun launchSplash(fresh: Boolean = true): SplashActivity {
        if (fresh) AppDatabase.INSTANCE = null
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { TestDatabase.idle() }
    }

    fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Picks row [index] of the showing single-choice dialog and taps OK. */
    fun choose(index: Int) {
        val dialog = latestDialog()
        if (index >= 0) dialog.listView.performItemClick(null, index, index.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestDatabase.idle()
    }

    /** A first start through to home: the Bible language ("Indonesian" is row 0, "English" row 1), then Start. */
    fun start(language: String = "Indonesian"): HomeActivity {
        val splash = launchSplash()
        choose(if (language == "English") 1 else 0)
        splash.findViewById<View>(R.id.startView).performClick()
        var next: android.content.Intent? = null
        // the permission request comes first
        until("home to open") {
            next = shadowOf(splash).nextStartedActivity
            next?.component?.className == HomeActivity::class.java.name
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        TestDatabase.idle()
        return home
    }

    /** Home opened again, as after a restart with the database in place. */
    fun reopenHome(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { TestDatabase.idle() }

    /** Idles until the list shows at least [count] rows, then returns it laid out. */
    fun list(activity: android.app.Activity, id: Int, count: Int = 1): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)
        until("$count rows") {
            layOut(list)
            (list.adapter?.itemCount ?: 0) >= count
        }
        return list
    }

    /** Lays [list] out at a phone's size, so that its rows are bound. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The text of the view [id] in each row of [list]. */
    fun texts(list: RecyclerView, id: Int): List<String> {
        layOut(list)
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(id).text.toString() }
    }

    /** Presses the latest dialog's button [which], then idles. */
    fun button(which: Int) {
        latestDialog().getButton(which).performClick()
        TestDatabase.idle()
    }
}
