/*
 * Drives the app from a first start to the bookmark screens and checks each step against both the
 * list rows and the database. readJohn first saves a note in a new note folder, and the bookmark
 * folders then come from Reading.bookmarkInNewFolder. Helpers open the folder list or one folder's
 * list, press toolbar menu items and wait for the filter dialog, idling the database work around
 * the taps. The last test writes bookmarks straight through the DAO with chosen times, to check
 * the dated rows and every sort option.
 */
package ajl.com.indonesia

import ajl.com.bible.ui.bookmark.BookmarkListFragment
import ajl.com.bible.ui.chapter.ChaptersPagerFragment
import ajl.com.bible.ui.home.HomeActivity
import ajl.com.bible.ui.verse.VerseFragment
import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.BookmarkEntity
import ajl.com.data.entity.BookmarkFolderEntity
import ajl.com.indonesia.TestDatabase.io
import ajl.com.indonesia.TestDatabase.settle
import android.content.DialogInterface
import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.data.bookmark.VerseRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The bookmark folders that the note picker's "Create folder" makes, and a folder's bookmarks. */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    /**
     * Set by readJohn or directly by a test, from the database instance the app opened.
     */
    private lateinit var db: AppDatabase

    /**
     * Inserts a bookmark folder straight through the DAO and returns its new row id as the folder
     * id.
     */
    private fun folder(name: String) = io { db.folderDao().insert(BookmarkFolderEntity(name)).toInt() }

    /** Bookmarks each verse in turn, each a little later than the one before. */
    private fun bookmark(folderId: Int, vararg verseIds: Int) = verseIds.forEach {
        VerseRepositoryImpl(db).addBookmark(it, folderId)
        // The 20 ms pause gives each bookmark a distinct time, so the oldest-first and
        // newest-first sorts have no ties.
        settle(20)
    }

    /**
     * Verse ids of every bookmark in any folder, sorted so the check does not depend on insertion
     * order.
     */
    private fun bookmarkedVerses() = io { db.bookmarkDao().getAllBookmarks() }.map { it._id }.sorted()

    private fun openBookmarks(home: HomeActivity): RecyclerView {
        home.bottomAppBar.menu.performIdentifierAction(R.id.menuBookmarks, 0)
        TestDatabase.idle()
        return App.list(home, R.id.bookmarkFoldersRecycler)
    }

    private fun openFolder(home: HomeActivity, position: Int): RecyclerView {
        // The card opens the folder; the delete icon on the same row would ask to delete it
        // instead.
        App.row(openBookmarks(home), position).findViewById<View>(ViewIds.bookmarkCard).performClick()
        TestDatabase.idle()
        return App.list(home, R.id.bookmarkListRecycler)
    }

    private fun expectRows(list: RecyclerView, expected: List<String>) {
        // A timeout is swallowed, so the assertEquals below fails showing the rows actually on
        // screen rather than a bare timeout.
        runCatching { App.until("rows $expected") { App.texts(list, ViewIds.author) == expected } }
        assertEquals(expected, App.texts(list, ViewIds.author))
    }

    private fun menu(home: HomeActivity, id: Int) {
        TestDatabase.idle()
        // performIdentifierAction returns false when no item handles the id, so the assert catches
        // a missing menu entry.
        assertTrue(home.toolbar.menu.performIdentifierAction(id, 0))
        TestDatabase.idle()
    }

    private fun filterDialog(home: HomeActivity) {
        menu(home, R.id.menuFilterBookmarks)
        // Waits for both folder rows, since choosing before they load would pick from a shorter
        // list.
        App.until("the folder dialog") { App.latestDialog().isShowing && App.latestDialog().listView?.adapter?.count == 2 }
    }

    /** From home, John 1: a first note in a new note folder, so that Add note shows the folder picker. */
    private fun readJohn(home: HomeActivity): ChaptersPagerFragment {
        db = AppDatabase.getInstance(home)
        val reading = Reading.open(home, 1, 0)
        Reading.newNoteFolder(Reading.page(reading), 1, "Catatan")
        Reading.saveNote("Terang")
        Reading.sheetClosed(Reading.page(reading))
        return reading
    }

    /** Chapter 2 of the reading screen. */
    private fun secondChapter(reading: ChaptersPagerFragment): VerseFragment {
        Reading.viewPager(reading).currentItem = 1
        return Reading.page(reading)
    }

    @Test
    fun bookmarkFoldersListOpenAndDelete() {
        val home = App.start()
        val reading = readJohn(home)
        Reading.bookmarkInNewFolder(Reading.page(reading), 0, "Doa")
        Reading.bookmarkInNewFolder(secondChapter(reading), 0, "Studi")
        // Bookmark folders live in their own table, so notes_folder holds only the note folder
        // made by readJohn.
        assertEquals(1, TestDatabase.count("SELECT COUNT(*) FROM notes_folder"))
        val folders = openBookmarks(home)
        App.until("two folders") { (folders.adapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf("Doa", "Studi"), App.texts(folders, ViewIds.folderName))
        App.row(folders, 1).findViewById<View>(ViewIds.ivDeleteBookMark).performClick()
        App.button(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(2, folders.adapter!!.itemCount)
        App.row(folders, 1).findViewById<View>(ViewIds.ivDeleteBookMark).performClick()
        App.button(DialogInterface.BUTTON_POSITIVE)
        settle()
        assertEquals(listOf("Doa"), App.texts(folders, ViewIds.folderName))
        assertEquals(listOf("Doa"), io { db.folderDao().getBookmarkFolders() }.map { it.foldername })
        // The one bookmark left, verse 6, is the "Doa" bookmark that shows below as Yohanes 1:1.
        assertEquals(listOf(6), bookmarkedVerses()) // the folder's bookmark went with it
        val bookmarks = openFolder(home, 0)
        assertEquals(R.id.bookmarkListFragment, home.navController.currentDestination!!.id)
        // The title follows the opened folder's name.
        assertEquals("Doa", home.title)
        expectRows(bookmarks, listOf("Yohanes 1:1"))
    }

    @Test
    fun bookmarksOfAFolderSortFilterShowAllAndDelete() {
        val home = App.start()
        val reading = readJohn(home)
        Reading.bookmarkInNewFolder(Reading.page(reading), 0, "Doa")
        val second = secondChapter(reading)
        Reading.bookmarkInNewFolder(second, 0, "Studi")
        Reading.tap(Reading.sheet(second, 1), ViewIds.tvBookmark) // the verse sheet's bookmark, in no folder
        // The sheet bookmark of verse 10 lands in folder -1, so it belongs to no folder but still
        // shows under show all.
        TestDatabase.awaitCount("SELECT COUNT(*) FROM bookmarks WHERE verse_id = 10 AND folder_id = -1", 1)
        Reading.sheetClosed(second)
        // the folder's bookmarks, dated
        val list = openFolder(home, 0)
        expectRows(list, listOf("Yohanes 1:1"))
        // On this row, the folderName view carries the bookmark's date.
        val date = App.texts(list, ViewIds.folderName)[0]
        assertTrue(date, date.startsWith("Today "))
        assertEquals("Pada mulanya adalah Firman; Firman itu bersama-sama dengan Allah.", App.texts(list, ViewIds.verse)[0])
        // sort: all bookmarks, newest first
        menu(home, R.id.menuSortBookmarks)
        // Choice 3 of the sort dialog; the newest bookmark, Yohanes 2:2 from the verse sheet,
        // comes first.
        App.choose(3)
        expectRows(list, listOf("Yohanes 2:2", "Yohanes 2:1", "Yohanes 1:1"))
        // filter by the second folder, then show all again (in the order added)
        filterDialog(home)
        // Row 1 is "Studi", which holds only Yohanes 2:1.
        App.choose(1)
        expectRows(list, listOf("Yohanes 2:1"))
        filterDialog(home)
        // The neutral button is the dialog's show-all action.
        App.button(DialogInterface.BUTTON_NEUTRAL)
        expectRows(list, listOf("Yohanes 1:1", "Yohanes 2:1", "Yohanes 2:2"))
        // delete with a confirm; Cancel keeps it
        App.row(list, 1).findViewById<View>(ViewIds.ivDelete).performClick()
        App.button(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(3, list.adapter!!.itemCount)
        App.row(list, 1).findViewById<View>(ViewIds.ivDelete).performClick()
        val confirm = App.latestDialog()
        App.button(DialogInterface.BUTTON_POSITIVE)
        assertFalse(confirm.isShowing)
        settle()
        expectRows(list, listOf("Yohanes 1:1", "Yohanes 2:2"))
        // Verse ids 6 and 10 remain, so the deleted row 1 was Yohanes 2:1.
        assertEquals(listOf(6, 10), bookmarkedVerses())
        // "Studi" has no bookmark left: filtered by it, the list is empty
        filterDialog(home)
        App.choose(1)
        expectRows(list, emptyList())
        // filtered while the bookmarks of "show all" are still loading (a holder with no value yet): none yet
        filterDialog(home)
        (Reading.screen(home) as BookmarkListFragment).bookmarkViewModel.bookmarks = MutableLiveData()
        App.choose(0)
        expectRows(list, emptyList())
        filterDialog(home)
        App.button(DialogInterface.BUTTON_NEUTRAL)
        // Show all brings both rows back even after the holder was replaced.
        expectRows(list, listOf("Yohanes 1:1", "Yohanes 2:2"))
        App.row(list, 1).findViewById<View>(ViewIds.bookmarkCard).performClick()
        // Row 1 is Yohanes 2:2, and tapping its card opens the reading screen on that verse.
        Reading.assertOpened(home, "John", 2, 2)
    }

    @Test
    fun theFourSortOrdersAndTheDates() {
        // English Bible language, so the rows read "John" and "Genesis" rather than the Indonesian
        // names.
        val home = App.start("English")
        db = AppDatabase.getInstance(home)
        val prayer = folder("Doa")
        // Verses 8 and then 1, bookmarked now, show as John 1:3 and then Genesis 1:1.
        bookmark(prayer, 8, 1)
        val lastYears = Calendar.getInstance().apply { set(2020, Calendar.MARCH, 5, 9, 30) }
        // Verse 4, shown as Genesis 2:1, gets a fixed time years before the others.
        io { db.bookmarkDao().insert(BookmarkEntity(0, 4, lastYears.timeInMillis, prayer)) }
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        // Verse 5, shown as Genesis 2:2, is dated a day back, between the old bookmark and today's
        // two.
        io { db.bookmarkDao().insert(BookmarkEntity(0, 5, yesterday.timeInMillis, prayer)) }
        val list = openFolder(home, 0)
        expectRows(list, listOf("John 1:3", "Genesis 1:1", "Genesis 2:1", "Genesis 2:2"))
        assertEquals("All things were made by him; and without him was not any thing made that was made.", App.texts(list, ViewIds.verse)[0])
        val dates = App.texts(list, ViewIds.folderName)
        assertTrue(dates[0], dates[0].startsWith("Today "))
        // Bookmarks older than yesterday show the full date and time.
        assertEquals("March 05 2020, 9:30 AM", dates[2])
        assertEquals("Yesterday " + DateFormat.format("h:mm aa", yesterday), dates[3])
        val orders = listOf(
            listOf("John 1:3", "Genesis 1:1", "Genesis 2:1", "Genesis 2:2"), // by when added (id)
            listOf("Genesis 1:1", "Genesis 2:1", "Genesis 2:2", "John 1:3"), // Bible order
            listOf("Genesis 2:1", "Genesis 2:2", "John 1:3", "Genesis 1:1"), // oldest first
            listOf("Genesis 1:1", "John 1:3", "Genesis 2:2", "Genesis 2:1") // newest first
        )
        // Option 0 runs last because the list already shows order 0, so starting with it would
        // pass even if the sort were never applied.
        for (option in listOf(1, 2, 3, 0)) {
            menu(home, R.id.menuSortBookmarks)
            App.choose(option)
            expectRows(list, orders[option])
        }
    }
}
