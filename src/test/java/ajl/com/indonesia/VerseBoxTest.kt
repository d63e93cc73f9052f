/*
 * Drives the verse box activity: opening it from home's bottom bar, scratching the verse card
 * until it counts as revealed, sharing the verse, and choosing in a bottom sheet which books
 * verses are drawn from, with the choice stored in the verse_preference table. startVerseBox
 * builds the activity from the intent that home recorded. openVerseBox then waits for the verse
 * text, and openSheet and books wait until the sheet's list is laid out with at least two rows.
 * preferredBooks and execSQL read and write that table on a worker thread through TestDatabase.io.
 */
package ajl.com.indonesia

import ajl.com.bible.ui.home.HomeActivity
import ajl.com.bible.ui.verse_box.VerseBoxActivity
import ajl.com.bible.utility.custom.ScratchTextView
import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.TestDatabase.io
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.ui.bookmark.delete.VerseBoxBottomSheet
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class VerseBoxTest {
    /** The verse box from home's bottom bar. */
    private fun startVerseBox(home: HomeActivity): ActivityController<VerseBoxActivity> {
        home.bottomAppBar.menu.performIdentifierAction(R.id.menuVerseBox, 0)
        // Each nextStartedActivity call takes one intent off the queue, so the sequence drains
        // intents until the verse box's. The sequence ends at null, and first then throws
        // NoSuchElementException.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == VerseBoxActivity::class.java.name }
        // Robolectric does not start the recorded intent itself; setup takes the built activity
        // through create, start, resume and visible.
        return Robolectric.buildActivity(VerseBoxActivity::class.java, intent).setup()
    }

    private fun openVerseBox(home: HomeActivity): VerseBoxActivity {
        val box = startVerseBox(home).get()
        App.until("the verse") { box.verseScratchText.text.isNotEmpty() }
        return box
    }

    /** Opens the books sheet and waits for its rows, laid out. */
    private fun openSheet(box: VerseBoxActivity): RecyclerView {
        box.findViewById<View>(R.id.chooseBooks).performClick()
        TestDatabase.idle()
        return books(box)
    }

    /** The sheet's book rows, once they are in, laid out. */
    private fun books(box: VerseBoxActivity): RecyclerView {
        // The cast fails if no fragment with that tag is attached.
        val sheet = box.supportFragmentManager.findFragmentByTag("VerseBoxBottomSheet") as VerseBoxBottomSheet
        val list = sheet.requireView().findViewById<RecyclerView>(ViewIds.booksRecycler)
        App.until("the books") {
            App.layOut(list)
            (list.adapter?.itemCount ?: 0) >= 2
        }
        return list
    }

    private fun switchOf(list: RecyclerView, row: Int) = App.row(list, row).findViewById<SwitchMaterial>(ViewIds.bookSelectSwitch)

    private fun preferredBooks(): List<Int> = io {
        // ORDER BY gives a fixed order, so the result can be compared with a list literal.
        AppDatabase.getInstance(null).openHelper.readableDatabase.query("SELECT book_id FROM verse_preference ORDER BY book_id").use {
            // The sequence stops at the first null, when moveToNext returns false, and collects
            // every book_id.
            generateSequence { if (it.moveToNext()) it.getInt(0) else null }.toList()
        }
    }

    /** A finger drawn across the view, row after row. */
    private fun scratch(view: ScratchTextView) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        for (row in 0..3) {
            // Four bands through the middle of each quarter: for a height of 200, y is 25, 75, 125
            // and 175.
            val y = view.height * (row + 0.5f) / 4
            for (step in 0..8) {
                // Nine points per band: for a width of 800, x is 0, 100, up to 800. Even bands run
                // left to right and odd bands right to left, so the moves form one zigzag.
                val x = view.width * (if (row % 2 == 0) step else 8 - step) / 8f
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0))
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    private fun execSQL(sql: String) = io { AppDatabase.getInstance(null).openHelper.writableDatabase.execSQL(sql) }

    @Test
    fun verseBoxScratchShareAndChooseTheBooks() {
        val home = App.start("Indonesian")
        // After this, book 1 is the only row left of the 1 and 43 that cancelChangesNothing finds
        // by default.
        execSQL("DELETE FROM verse_preference WHERE book_id = 43") // Genesis alone is chosen
        val box = openVerseBox(home)
        val verse = box.verseScratchText.text.toString()
        // The verse text is passed as the failure message, so a mismatch shows what was drawn.
        assertTrue(verse, verse.contains("Kejadian : 1 - "))
        assertFalse(box.verseScratchText.revealed)
        scratch(box.verseScratchText)
        assertTrue(box.verseScratchText.revealed)

        box.shareCard.performClick()
        val chooser = shadowOf(box).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and that inner intent must carry
        // exactly the shown verse.
        assertEquals(verse, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // the sheet shows the chosen book switched on; Genesis off, John on, saved
        val list = openSheet(box)
        assertEquals(listOf(true, false), listOf(switchOf(list, 0).isChecked, switchOf(list, 1).isChecked))
        App.row(list, 0).performClick()
        App.row(list, 1).performClick()
        TestDatabase.idle()
        // A tap on a row flips its switch, and the idle lets the change show.
        assertEquals(listOf(false, true), listOf(switchOf(list, 0).isChecked, switchOf(list, 1).isChecked))
        list.rootView.findViewById<View>(ViewIds.tvSave).performClick()
        // The save runs asynchronously, so the table is polled until it holds only book 43.
        App.until("the preference saved") { preferredBooks() == listOf(43) }
        // the next verse comes from John
        assertTrue(openVerseBox(home).verseScratchText.text.toString().contains("Yohanes : 43 - "))
    }

    @Test
    fun cancelChangesNothing() {
        val box = openVerseBox(App.start())
        val list = openSheet(box)
        App.row(list, 1).performClick()
        TestDatabase.idle()
        // Row 1 starts on, as the default table holds books 1 and 43, so one tap turns it off.
        assertFalse(switchOf(list, 1).isChecked)
        list.rootView.findViewById<View>(ViewIds.tvCancel).performClick()
        // settle gives any write time to land, so the unchanged table proves that cancel saved
        // nothing.
        TestDatabase.settle()
        assertNull(box.supportFragmentManager.findFragmentByTag("VerseBoxBottomSheet"))
        assertEquals(listOf(1, 43), preferredBooks())
    }

    @Test
    fun theBooksSheetComesBackInANewProcess() {
        val box = startVerseBox(App.start())
        openSheet(box.get())
        // Clearing the instance means the sheet that is restored by recreation has no open
        // database to reuse.
        AppDatabase.INSTANCE = null // the process was ended: no database is open yet
        box.recreate()
        // The restored sheet must still list exactly the two books.
        assertEquals(2, books(box.get()).adapter!!.itemCount)
    }
}
