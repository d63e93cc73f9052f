package ajl.com.indonesia

import ajl.com.bible.ui.chapter.ChaptersPagerFragment
import ajl.com.bible.ui.home.HomeActivity
import ajl.com.bible.ui.verse.VerseFragment
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ViewIds
import app.bible.ui.verse.sheet.VerseBottomSheet
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Reaches the reading screen as a user does, its pages and the verse sheet. */
object Reading {
    fun screen(home: HomeActivity): Any? =
        (home.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** From home: book [bookRow]'s card, then chapter [chapterRow]'s card. */
    fun open(home: HomeActivity, bookRow: Int = 0, chapterRow: Int = 0): ChaptersPagerFragment {
        App.row(App.list(home, ViewIds.booksRecycler, bookRow + 1), bookRow).findViewById<View>(ViewIds.bookCard).performClick()
        App.until("the chapters") { home.findViewById<View>(R.id.chaptersRecycler) != null }
        App.row(App.list(home, R.id.chaptersRecycler, chapterRow + 1), chapterRow).findViewById<View>(ViewIds.chapterCard).performClick()
        App.until("the reading screen") { screen(home) is ChaptersPagerFragment }
        return screen(home) as ChaptersPagerFragment
    }

    fun viewPager(reading: ChaptersPagerFragment): ViewPager = reading.requireView().findViewById(R.id.chaptersPager)

    /** The page shown, once its verses are in and laid out. */
    fun page(reading: ChaptersPagerFragment): VerseFragment {
        val pager = viewPager(reading)
        var page: VerseFragment? = null
        App.until("the page") {
            page = if (pager.adapter == null) null else reading.childFragmentManager.fragments.filterIsInstance<VerseFragment>()
                .firstOrNull { it.chapter == reading.mSectionsPagerAdapter.chapters[pager.currentItem] }
            page != null && list(page!!).childCount > 0
        }
        return page!!
    }

    /** The page's verse list, as laid out on the screen. */
    fun list(page: VerseFragment): RecyclerView {
        TestDatabase.idle()
        return page.requireView().findViewById(ViewIds.recyclerVersus)
    }

    /** The reading screen shows [book] at [chapter], its verse [verse] chosen. */
    fun assertOpened(home: HomeActivity, book: String, chapter: Int, verse: Int) {
        App.until("the reading screen") { screen(home) is ChaptersPagerFragment }
        val page = page(screen(home) as ChaptersPagerFragment)
        org.junit.Assert.assertEquals(book, page.chapter!!.bookEngName)
        org.junit.Assert.assertEquals(chapter, page.chapter!!.chapterNo)
        org.junit.Assert.assertEquals(verse, page.selectedVerse)
    }

    /** Taps verse [index] of the page and returns the sheet that opens. */
    fun sheet(page: VerseFragment, index: Int): VerseBottomSheet {
        App.row(list(page), index).performClick()
        var sheet: VerseBottomSheet? = null
        App.until("the verse sheet") {
            sheet = page.childFragmentManager.findFragmentByTag("verseSheet") as VerseBottomSheet?
            sheet?.view != null && !sheet!!.isRemoving
        }
        return sheet!!
    }

    fun tap(sheet: VerseBottomSheet, id: Int) {
        sheet.requireView().findViewById<View>(id).performClick()
        TestDatabase.idle()
    }

    /** The sheet and its dialogs report a change 500 ms after the write. */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The sheet closes 500 ms after its note or bookmark is written. */
    fun sheetClosed(page: VerseFragment) {
        later()
        App.until("the sheet to close") { page.childFragmentManager.findFragmentByTag("verseSheet") == null }
    }

    /** The dialog shown last, once it is an AlertDialog (the sheet's own dialog is not). */
    fun alert() = ShadowDialog.getLatestDialog() as? AlertDialog

    fun dialogWith(id: Int) = App.until("a dialog with its field") { alert()?.findViewById<View>(id) != null }

    /** Types [name] in the create-folder dialog and saves it. */
    private fun createFolder(name: String) {
        dialogWith(ViewIds.etFolderName)
        App.latestDialog().findViewById<EditText>(ViewIds.etFolderName)!!.setText(name)
        App.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The folder that the verse sheet's first "create folder" makes for a note, then the note dialog. */
    fun newNoteFolder(page: VerseFragment, index: Int, name: String) {
        tap(sheet(page, index), ViewIds.tvAddNote)
        createFolder(name)
        dialogWith(ViewIds.etNote)
    }

    fun saveNote(note: String) {
        App.latestDialog().findViewById<EditText>(ViewIds.etNote)!!.setText(note)
        App.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestDatabase.idle()
    }

    /** The note folder picker's "Create folder": a bookmark folder [name] with verse [index] in it; the sheet closes. */
    fun bookmarkInNewFolder(page: VerseFragment, index: Int, name: String) {
        tap(sheet(page, index), ViewIds.tvAddNote)
        App.until("the folder picker") { alert()?.listView != null }
        App.latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        createFolder(name)
        sheetClosed(page)
    }
}
