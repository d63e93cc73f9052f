/*
 * Drives the toolbar search on the home screen. The helpers open the search view, submit a keyword
 * and wait for the progress layout to hide, or tap a bottom-bar item. The tests check the results
 * and the recent searches shown again when the query is cleared. They also cover the search
 * history screen with its delete, the text-file export behind the storage permission, and the
 * footnotes list. Several tests end by tapping a row and checking the verse opened on the reading
 * screen.
 */
package ajl.com.indonesia

import ajl.com.bible.ui.home.HomeActivity
import android.Manifest
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.bible.searchhistory.RecentSearchListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The verse search from home, the search history, the export of a search list, the footnotes. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
     */
    private fun shown(home: HomeActivity, id: Int) = home.findViewById<View>(id).visibility == View.VISIBLE

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Opens the toolbar's search view and waits for the recent searches. */
    private fun openSearch(home: HomeActivity): SearchView {
        val searchView = home.findViewById<SearchView>(R.id.searchView)
        // Expanding the search view is what brings up the recent-search list.
        searchView.isIconified = false
        // Ready once the search list's adapter is the home's recent-search adapter, so the list is
        // in recent-search mode.
        App.until("recent searches") { home.recentSearchListAdapter == home.findViewById<RecyclerView>(ViewIds.searchRecycler).adapter }
        return searchView
    }

    private fun search(home: HomeActivity, keyword: String) {
        // The true argument submits the query, which starts the search.
        home.findViewById<SearchView>(R.id.searchView).setQuery(keyword, true)
        // Results are in once the progress layout is hidden; settle then lets any history write
        // finish.
        App.until("results of $keyword") { !shown(home, ViewIds.searchProgressLayout) }
        TestDatabase.settle()
    }

    private fun bottomBar(home: HomeActivity, item: Int) {
        home.bottomAppBar.menu.performIdentifierAction(item, 0)
        TestDatabase.idle()
    }

    @Test
    fun searchVersesFromHomeAndAgainFromTheRecentSearches() {
        val home = App.start("Indonesian")
        val searchView = openSearch(home)
        assertTrue(shown(home, ViewIds.keyboardLayout)) // no recent searches yet: the typing hint
        search(home, "terang")
        val results = App.list(home, ViewIds.searchRecycler, 1)
        assertEquals(1, results.adapter!!.itemCount)
        // The one match is shown by its reference and its verse text.
        assertEquals("Kejadian 1:3", text(App.row(results, 0), ViewIds.author))
        assertEquals("Berfirmanlah Allah: Jadilah terang. Lalu terang itu jadi.", text(App.row(results, 0), ViewIds.verse))
        searchView.setQuery("", false) // cleared: the recent searches again
        App.until("recent searches") { results.adapter is RecentSearchListAdapter }
        val recent = App.list(home, ViewIds.searchRecycler, 1)
        assertEquals("terang", text(App.row(recent, 0), R.id.tvKeyword))
        // The count is in the singular for one match.
        assertEquals("1 verse", text(App.row(recent, 0), R.id.tvResultCount))
        App.row(recent, 0).performClick()
        // Tapping a recent search runs it again, so the adapter switches away from the
        // recent-search one.
        App.until("results again") { results.adapter !is RecentSearchListAdapter && !shown(home, ViewIds.searchProgressLayout) }
        assertEquals("Kejadian 1:3", text(App.row(App.list(home, ViewIds.searchRecycler, 1), 0), ViewIds.author))
        TestDatabase.settle()
        // The keyword was searched twice, and the history holds two entries, one for each search.
        assertEquals(2, TestDatabase.await(home.searchHistoryUseCase.searchHistoryRepository.getRecentSearches()).size)
        // A result's card opens the reading screen with that verse chosen.
        App.row(App.list(home, ViewIds.searchRecycler, 1), 0).findViewById<View>(ViewIds.searchCard).performClick()
        Reading.assertOpened(home, "Genesis", 1, 3)
    }

    @Test
    fun aSearchWithNoResultsSaysSoAndIsKeptWithItsCount() {
        val home = App.start("English")
        val searchView = openSearch(home)
        assertFalse(shown(home, ViewIds.keyboardLayout)) // the typing hint is for Indonesian only
        search(home, "light")
        assertEquals("Genesis 1:3", text(App.row(App.list(home, ViewIds.searchRecycler, 1), 0), ViewIds.author))
        search(home, "terang") // Indonesian text, English chosen
        // A search with no matches shows the no-results layout in place of the list.
        assertTrue(shown(home, ViewIds.noResultsLayout))
        assertFalse(shown(home, ViewIds.searchRecycler))
        searchView.setQuery("", false)
        App.until("recent searches") { shown(home, ViewIds.searchRecycler) }
        val recent = App.list(home, ViewIds.searchRecycler, 2)
        // The latest search is the first row, and it keeps its count of 0.
        assertEquals("terang", text(App.row(recent, 0), R.id.tvKeyword))
        assertEquals("0 verses", text(App.row(recent, 0), R.id.tvResultCount))
        // Clearing the query hides the no-results layout again.
        assertFalse(shown(home, ViewIds.noResultsLayout))
    }

    @Test
    fun searchHistoryOpensAListAndDeletesOne() {
        val home = App.start("Indonesian")
        openSearch(home)
        search(home, "terang")
        search(home, "mulanya")
        search(home, "zzz") // no results: not in the history
        bottomBar(home, R.id.menuSearchHistory)
        assertFalse(shown(home, R.id.searchPanel)) // the search closes on leaving
        val history = App.list(home, R.id.searchHistoryRecycler, 2)
        assertEquals("Search history", home.toolbar.title.toString())
        assertEquals(2, history.adapter!!.itemCount)
        // Newest first: "mulanya" was searched after "terang", with 3 matches.
        assertEquals("mulanya", text(App.row(history, 0), R.id.tvKeyword))
        assertEquals("3 verses", text(App.row(history, 0), R.id.tvResultCount))
        assertEquals("terang", text(App.row(history, 1), R.id.tvKeyword))
        // Tapping an entry opens the list of its verses, titled with the keyword.
        App.row(history, 0).performClick()
        TestDatabase.idle()
        val verses = App.list(home, R.id.searchListRecycler, 3)
        assertEquals("mulanya", home.toolbar.title.toString())
        assertEquals("Kejadian 1:1", text(App.row(verses, 0), ViewIds.author))
        assertEquals("Ia pada mulanya bersama-sama dengan Allah.", text(App.row(verses, 2), ViewIds.verse))
        // Back to the history, whose list is built again.
        home.navController.popBackStack()
        TestDatabase.idle()
        val again = App.list(home, R.id.searchHistoryRecycler, 2)
        App.row(again, 1).findViewById<View>(ViewIds.ivDelete).performClick()
        // The deleted row leaves the adapter at once, before any write has finished.
        assertEquals(1, again.adapter!!.itemCount)
        TestDatabase.settle()
        bottomBar(home, R.id.menuSearchHistory)
        val reloaded = App.list(home, R.id.searchHistoryRecycler, 1)
        // Opening the history again reads the stored rows, which shows the delete was written.
        assertEquals(1, reloaded.adapter!!.itemCount)
        assertEquals("mulanya", text(App.row(reloaded, 0), R.id.tvKeyword))
    }

    @Test
    fun anEmptySearchHistory() {
        val home = App.start()
        bottomBar(home, R.id.menuSearchHistory)
        App.until("the empty history") { shown(home, R.id.emptyHistory) }
        assertEquals(0, home.findViewById<RecyclerView>(R.id.searchHistoryRecycler).adapter!!.itemCount)
        // a search, deleted from the history: the search shows no recent searches either
        openSearch(home)
        search(home, "terang")
        home.findViewById<SearchView>(R.id.searchView).setQuery("", false)
        // The search has one recent entry before it is deleted from the history.
        App.until("the recent search") { home.recentSearchListAdapter.itemCount == 1 }
        bottomBar(home, R.id.menuSearchHistory)
        App.row(App.list(home, R.id.searchHistoryRecycler, 1), 0).findViewById<View>(ViewIds.ivDelete).performClick()
        // Waits for the table to be empty, so the delete is written before the search is reopened.
        TestDatabase.awaitCount("SELECT COUNT(*) FROM search_history", 0)
        openSearch(home)
        // The recent searches share the stored history, so they are now empty as well.
        App.until("no recent searches") { home.recentSearchListAdapter.itemCount == 0 }
    }

    @Test
    fun exportASearchListToATextFile() {
        val home = App.start("Indonesian")
        openSearch(home)
        search(home, "terang")
        bottomBar(home, R.id.menuSearchHistory)
        App.row(App.list(home, R.id.searchHistoryRecycler, 1), 0).performClick()
        TestDatabase.idle()
        App.list(home, R.id.searchListRecycler, 1)
        // The file is named after the keyword, in the Alkitab folder of external storage.
        val file = File(Environment.getExternalStorageDirectory(), "Alkitab/terang.txt")
        home.findViewById<View>(R.id.exportButton).performClick() // not yet allowed: asks for the permission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
        TestDatabase.settle()
        // Without the permission, nothing is written.
        assertFalse(file.exists())
        shadowOf(home.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With the permission granted, the same tap writes the file.
        home.findViewById<View>(R.id.exportButton).performClick()
        App.until("the file") { file.exists() }
        // The upper-cased keyword, ":-", a line break, then each verse as a space, its reference,
        // "-- " and its text.
        assertEquals("TERANG:-\n Kejadian 1:3-- Berfirmanlah Allah: Jadilah terang. Lalu terang itu jadi.", file.readText())
        // A toast reports the full path of the file.
        assertEquals("Search list saved to ${file.absolutePath}", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun footnotesListTheirVerses() {
        val home = App.start()
        bottomBar(home, R.id.menuFootNotes)
        val footnotes = App.list(home, R.id.footNotesRecycler, 1)
        assertEquals("Footnotes", home.toolbar.title.toString())
        // A footnote row shows its verse reference and the footnote text.
        assertEquals("John 1:1", text(App.row(footnotes, 0), ViewIds.author))
        assertEquals("Firman: Yunani logos.", text(App.row(footnotes, 0), ViewIds.verse))
        App.row(footnotes, 0).performClick()
        // Tapping a footnote opens its verse on the reading screen, chosen.
        Reading.assertOpened(home, "John", 1, 1)
    }

}
