/*
 * Exercises the per-verse sheet on the reading page, and the editors it opens: sharing,
 * bookmarking, colour tags, speech, selecting several verses, notes in folders, editing the verse
 * as an image, and rejecting empty input. Database effects are polled with TestDatabase.awaitCount
 * or read with count after settle, and the marks on rows are polled with App.until. Started
 * activities are found through started. SpeakingTextToSpeech replaces Robolectric's speech shadow
 * only in the test that needs the engine to report it is speaking.
 */
package ajl.com.indonesia

import ajl.com.bible.photoeditor.ui.EditImageActivity
import ajl.com.bible.ui.home.HomeActivity
import ajl.com.bible.ui.verse.VerseFragment
import ajl.com.data.db.AppDatabase
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.ui.texteditor.AddTextDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/** A speech engine that is speaking from speak() until stop() or shutdown() (Robolectric's says it never speaks). */
@Implements(TextToSpeech::class)
class SpeakingTextToSpeech : ShadowTextToSpeech() {
    /**
     * speak sets lastSpokenText, and stop and shutdown set their flags, so the engine reports
     * speaking only between a speak and either call.
     */
    @Implementation
    protected fun isSpeaking(): Boolean = lastSpokenText != null && !isStopped && !isShutdown
}

@RunWith(RobolectricTestRunner::class)
class VerseSheetTest {
    /**
     * The text verse 1 shares in Indonesian: the verse, a newline and a space, then
     * book(chapter:verse). The multi-share and image-editor tests reuse it.
     */
    private val first = "Pada mulanya Allah menciptakan langit dan bumi.\n Kejadian(1:1)"

    private fun row(page: VerseFragment, row: Int) = App.row(Reading.list(page), row)

    private fun shown(page: VerseFragment, index: Int, mark: Int) = row(page, index).findViewById<View>(mark).visibility == View.VISIBLE

    /**
     * Each nextStartedActivity call takes one intent off the queue, so intents that do not match
     * are dropped while polling goes on.
     */
    private fun started(home: HomeActivity, which: (Intent) -> Boolean): Intent {
        var intent: Intent? = null
        App.until("the activity to start") {
            intent = shadowOf(home).nextStartedActivity
            intent != null && which(intent!!)
        }
        return intent!!
    }

    private fun execSQL(sql: String) = TestDatabase.io { AppDatabase.getInstance(null).openHelper.writableDatabase.execSQL(sql) }

    @Test
    fun shareBookmarkAndColourTagAVerse() {
        val home = App.start()
        val page = Reading.page(Reading.open(home))
        Reading.tap(Reading.sheet(page, 0), ViewIds.tvShare)
        val share = started(home) { it.action == Intent.ACTION_SEND }
        assertEquals("text/plain", share.type)
        assertEquals(first, share.getStringExtra(Intent.EXTRA_TEXT))

        assertFalse(shown(page, 1, R.id.verseBookmarkMark))
        Reading.tap(Reading.sheet(page, 1), ViewIds.tvBookmark)
        // The bookmark is written asynchronously; row 1 holds verse_id 2.
        TestDatabase.awaitCount("SELECT COUNT(*) FROM bookmarks WHERE verse_id = 2", 1)
        Reading.later()
        App.until("the bookmark mark") { shown(page, 1, R.id.verseBookmarkMark) }

        Reading.tap(Reading.sheet(page, 2), ViewIds.tvTag)
        App.latestDialog().findViewById<View>(ViewIds.greenView)!!.performClick()
        // The color column holds the resource id R.color.dark_green, while the stripe below is
        // checked against the resolved colour.
        TestDatabase.awaitCount("SELECT COUNT(*) FROM color_tags WHERE verse_id = 3 AND color = ${R.color.dark_green}", 1)
        App.until("the tag stripe") { shown(page, 2, R.id.verseTagStripe) }
        assertEquals(home.getColor(R.color.dark_green), (row(page, 2).findViewById<View>(R.id.verseTagStripe).background as ColorDrawable).color)
        // Only the tagged row shows a stripe.
        assertFalse(shown(page, 0, R.id.verseTagStripe))
    }

    @Test
    @Config(shadows = [SpeakingTextToSpeech::class])
    fun playAndStopAVerseInEnglish() {
        val home = App.start("English")
        val page = Reading.page(Reading.open(home))
        val sheet = Reading.sheet(page, 0)
        val play = sheet.requireView().findViewById<View>(ViewIds.tvPlay)
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        // Shadow.extract returns the replacement shadow of the engine the page made on play; the
        // !! fails if no engine was made.
        val engine = Shadow.extract<SpeakingTextToSpeech>(page.textToSpeech!!)
        // The shadow does not call the init listener itself, so SUCCESS is reported by hand to let
        // the page speak.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("In the beginning God created the heaven and the earth.", engine.lastSpokenText)
        val fab = page.requireView().findViewById<FloatingActionButton>(ViewIds.playFab)
        assertEquals(View.VISIBLE, fab.visibility)
        // While speaking, the button shows the stop icon; createdFromResId names the drawable
        // resource.
        assertEquals(R.drawable.ic_stop, shadowOf(fab.drawable).createdFromResId)

        fab.performClick()
        assertTrue(engine.isStopped)
        assertTrue(engine.isShutdown)
        // Stopping shuts down the engine and clears the page's reference to it.
        assertNull(page.textToSpeech)
        assertEquals(R.drawable.ic_play, shadowOf(fab.drawable).createdFromResId)

        // in English the sheet shares the English verse and book name
        Reading.tap(Reading.sheet(page, 0), ViewIds.tvShare)
        val share = started(home) { it.action == Intent.ACTION_SEND }
        // In English, the shared text uses the English verse and book name in the same form as
        // first.
        assertEquals("In the beginning God created the heaven and the earth.\n Genesis(1:1)", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun selectSeveralVersesAndShareThem() {
        val home = App.start()
        val page = Reading.page(Reading.open(home))
        Reading.tap(Reading.sheet(page, 0), ViewIds.tvSelectMulti)
        assertTrue(page.selectionMode)
        App.until("the selection menu") { home.toolbar.menu.findItem(R.id.menuShareSelected) != null }
        // In selection mode a tap on a row toggles its selection instead of opening the verse
        // sheet, as the missing verseSheet fragment shows.
        row(page, 0).performClick()
        row(page, 2).performClick()
        TestDatabase.idle()
        assertNull(page.childFragmentManager.findFragmentByTag("verseSheet"))
        val verses = VerseFragment.getVersesAdapter(page).verseList
        // The page holds three verses, and rows 0 and 2 are selected.
        assertEquals(listOf(true, false, true), verses.map { it.selected })
        assertEquals(home.getColor(R.color.verseSelected), (row(page, 2).background as ColorDrawable).color)

        home.toolbar.menu.performIdentifierAction(R.id.menuShareSelected, 0)
        val share = started(home) { it.action == Intent.ACTION_SEND }
        // The selected verses are joined by newlines in list order, each followed by its
        // reference.
        assertEquals("$first\nBerfirmanlah Allah: Jadilah terang. Lalu terang itu jadi.\n Kejadian(1:3)", share.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(page.selectionMode)
        assertTrue(verses.none { it.selected })
        // Sharing leaves selection mode, clears every flag and drops the menu item.
        App.until("the menu without the selection") { home.toolbar.menu.findItem(R.id.menuShareSelected) == null }
    }

    @Test
    fun addANoteInANewFolderThenInAChosenOne() {
        val home = App.start()
        val page = Reading.page(Reading.open(home))
        Reading.newNoteFolder(page, 0, "Doa")
        assertEquals("Kejadian(1:1)", App.latestDialog().findViewById<TextView>(ViewIds.tvHeading)!!.text.toString())
        Reading.saveNote("Awal segala sesuatu")
        TestDatabase.awaitCount(
            "SELECT COUNT(*) FROM notes n JOIN notes_folder f ON n.folder_id = f.id WHERE n.verse_id = 1 AND n.note = 'Awal segala sesuatu' AND f.foldername = 'Doa'", 1
        )
        // The last new_note analytics event must hold no parameter whose value is the note text.
        val event = FirebaseAnalytics.getInstance(home).events.last { it.key == "new_note" }.value
        assertTrue(event.keySet().none { event.get(it) == "Awal segala sesuatu" }) // the note stays private
        Reading.later()
        App.until("the note mark") { shown(page, 0, R.id.verseNoteMark) }

        Reading.tap(Reading.sheet(page, 2), ViewIds.tvAddNote)
        // The picker shows exactly one folder, the one made above, and choose(0) picks it.
        App.until("the folder picker") { Reading.alert()?.listView?.adapter?.count == 1 }
        App.choose(0)
        Reading.dialogWith(ViewIds.etNote)
        assertEquals("Kejadian(1:3)", App.latestDialog().findViewById<TextView>(ViewIds.tvHeading)!!.text.toString())
        Reading.saveNote("Terang")
        TestDatabase.awaitCount("SELECT COUNT(*) FROM notes n JOIN notes_folder f ON n.folder_id = f.id WHERE n.verse_id = 3 AND f.foldername = 'Doa'", 1)
        // Choosing an existing folder adds no second folder.
        assertEquals(1, TestDatabase.count("SELECT COUNT(*) FROM notes_folder"))
    }

    @Test
    fun editTheVerseAsAnImage() {
        val home = App.start()
        val page = Reading.page(Reading.open(home))
        Reading.tap(Reading.sheet(page, 0), ViewIds.tvEditVerse)
        val intent = started(home) { it.component?.className == EditImageActivity::class.java.name }
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, intent).setup().get()
        val text = editor.findViewById<TextView>(R.id.editImageText)
        assertEquals(first, text.text.toString())

        text.performClick()
        TestDatabase.idle()
        val dialog = (editor.supportFragmentManager.findFragmentByTag(AddTextDialogFragment.TAG) as AddTextDialogFragment).requireView()
        assertEquals(first, dialog.findViewById<EditText>(R.id.add_text_edit_text).text.toString())
        dialog.findViewById<EditText>(R.id.add_text_edit_text).setText("Allah adalah kasih")
        val colours = dialog.findViewById<RecyclerView>(R.id.add_text_color_picker_recycler_view)
        // Without measure and layout the RecyclerView has no child views, and
        // findViewHolderForAdapterPosition would return null.
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        colours.layout(0, 0, 1080, 200)
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.add_text_done_tv).performClick()
        TestDatabase.idle()
        assertEquals("Allah adalah kasih", text.text.toString())
        // Position 2 of the colour picker sets the text to R.color.ananas.
        assertEquals(editor.getColor(R.color.ananas), text.currentTextColor)
    }

    @Test
    fun bookmarkingABookmarkedVerseDoesNothing() {
        val home = App.start()
        // The bookmark is inserted before the page opens, so the row shows the mark from the
        // start.
        execSQL("INSERT INTO bookmarks (verse_id, addedon, folder_id) VALUES (1, 0, -1)")
        val page = Reading.page(Reading.open(home))
        assertTrue(shown(page, 0, R.id.verseBookmarkMark))
        val sheet = Reading.sheet(page, 0)
        Reading.tap(sheet, ViewIds.tvBookmark)
        Reading.later()
        TestDatabase.settle()
        assertEquals(1, TestDatabase.count("SELECT COUNT(*) FROM bookmarks"))
        // The count stays 1 and the sheet stays open, so the second bookmark is neither saved nor
        // closes the sheet.
        assertTrue(sheet.dialog!!.isShowing)
    }

    @Test
    fun anEmptyFolderNameShowsTheError() {
        val home = App.start()
        val page = Reading.page(Reading.open(home))
        Reading.tap(Reading.sheet(page, 0), ViewIds.tvAddNote)
        Reading.dialogWith(ViewIds.etFolderName)
        val dialog = App.latestDialog()
        // A name of only spaces counts as empty.
        dialog.findViewById<EditText>(ViewIds.etFolderName)!!.setText("  ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestDatabase.settle()
        assertTrue(dialog.isShowing)
        assertEquals("Folder name cannot be empty", dialog.findViewById<EditText>(ViewIds.etFolderName)!!.error.toString())
        assertEquals(0, TestDatabase.count("SELECT COUNT(*) FROM notes_folder"))
    }

    @Test
    fun anEmptyNoteGivesAToast() {
        val home = App.start()
        val page = Reading.page(Reading.open(home))
        Reading.newNoteFolder(page, 0, "Doa")
        Reading.saveNote(" ")
        TestDatabase.settle()
        // A note of only a space is rejected with a toast and nothing is stored.
        assertEquals("No content added", ShadowToast.getTextOfLatestToast())
        assertEquals(0, TestDatabase.count("SELECT COUNT(*) FROM notes"))
    }

    @Test
    fun anEmptyImageTextIsDiscarded() {
        // The editor is built directly with text in EXTRA_TEXT, without going through a reading
        // page.
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, Intent().putExtra(Intent.EXTRA_TEXT, "Kasih")).setup().get()
        val text = editor.findViewById<TextView>(R.id.editImageText)
        text.performClick()
        TestDatabase.idle()
        val dialog = editor.supportFragmentManager.findFragmentByTag(AddTextDialogFragment.TAG) as AddTextDialogFragment
        dialog.requireView().findViewById<EditText>(R.id.add_text_edit_text).setText("")
        dialog.requireView().findViewById<View>(R.id.add_text_done_tv).performClick()
        TestDatabase.idle()
        assertFalse(dialog.isAdded)
        // Done with empty text closes the dialog and keeps the old text.
        assertEquals("Kasih", text.text.toString())
    }
}
