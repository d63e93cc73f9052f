/*
 * Connects HomeActivity's search view to a panel that takes the place of the navigation host while
 * it is shown. setUp must run after the activity has set navController, because it adds a
 * destination listener to it. It also fills the activity's verse and history use cases and its
 * recent-search adapter. Opening the search view, or emptying its text while the panel is up,
 * shows the recent searches. A submitted query runs the verse view model's search and fills the
 * results list. Any later navigation, including the one a tapped result makes, closes the panel
 * and folds the search view.
 */
package ajl.com.bible.ui.home

import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.R
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.bible.domain.usecase.GetVerseUseCase
import app.bible.search.SearchCallback
import app.bible.search.SearchResultAdapter
import app.bible.search.SearchResultsObserver
import app.bible.searchhistory.RecentSearchListAdapter
import app.data.bookmark.SearchHistoryRepositoryImpl
import app.data.bookmark.VerseRepositoryImpl
import app.domain.usecase.GetSearchHistoryUseCase

/**
 * Home's verse search: the toolbar's search view opens a panel over the screens with the recent searches;
 * a query shows its verses in the chosen Bible language and is saved to the history with its result count.
 */
class HomeSearch(private val home: HomeActivity) : SearchCallback {
    /**
     * These views are looked up when HomeSearch is built, so it must be made after the activity's
     * setContentView.
     */
    private val searchView: SearchView = home.findViewById(R.id.searchView)
    private val panel: View = home.findViewById(R.id.searchPanel)
    private val recycler: RecyclerView = home.findViewById(ViewIds.searchRecycler)

    fun setUp() {
        val database = AppDatabase.getInstance(home)
        home.verseUseCase = GetVerseUseCase(VerseRepositoryImpl(database))
        home.searchHistoryUseCase = GetSearchHistoryUseCase(SearchHistoryRepositoryImpl(database))
        // A tapped recent search is put back in the search view and submitted, which goes through
        // onQueryTextSubmit and so runs search.
        home.recentSearchListAdapter = RecentSearchListAdapter { searchView.setQuery(it.searchKeyword, true) }
        recycler.layoutManager = LinearLayoutManager(home)
        searchView.setOnSearchClickListener { showRecentSearches() }
        // Returning false lets the search view also collapse itself in its usual way.
        searchView.setOnCloseListener { showPanel(false); false }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The query is trimmed, so " grace " searches for and is saved as "grace"; a query
                // of only spaces becomes empty and search ignores it.
                search(query.trim())
                return true
            }

            // Only a field emptied while the panel is up switches back to the recent searches;
            // returning false keeps the view's default handling.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty() && panel.visibility == View.VISIBLE) showRecentSearches()
                return false
            }
        })
        // Any navigation, including the one VerseOpener makes for a tapped result, hides the
        // panel.
        home.navController.addOnDestinationChangedListener { _, _, _ -> close() }
    }

    private fun showPanel(shown: Boolean) {
        panel.visibility = if (shown) View.VISIBLE else View.GONE
        // The panel and the navigation host take turns, so exactly one of them is visible.
        home.findViewById<View>(R.id.navHostFragment).visibility = if (shown) View.GONE else View.VISIBLE
    }

    private fun show(id: Int, shown: Boolean) {
        home.findViewById<View>(id).visibility = if (shown) View.VISIBLE else View.GONE
    }

    private fun showRecentSearches() {
        showPanel(true)
        show(ViewIds.searchProgressLayout, true)
        show(ViewIds.noResultsLayout, false)
        // The recent searches go to SearchResultsObserver, which is registered with the activity
        // as owner and so lasts as long as home does.
        home.searchHistoryViewModel.useCase.searchHistoryRepository.getRecentSearches()
            .observe(home, SearchResultsObserver<Any>(home))
    }

    private fun search(keyword: String) {
        if (keyword.isEmpty()) return
        // The language is read once per search, and the same value goes to both the verse search
        // and the result adapter.
        val language = home.sharedPref.getString("PREFERENCE_BIBLE_LANGUAGE", "") ?: ""
        showPanel(true)
        show(ViewIds.searchProgressLayout, true)
        show(ViewIds.noResultsLayout, false)
        show(ViewIds.keyboardLayout, false)
        val viewModel = home.verseViewModel
        viewModel.searchVerses(keyword, language)
        // The history entry is written on each delivery of verses, so a search that finds nothing
        // is saved with a count of 0.
        viewModel.verses.observe(home, Observer { verses ->
            home.searchHistoryViewModel.useCase.searchHistoryRepository.addSearchHistory(verses.size, keyword)
            show(ViewIds.searchProgressLayout, false)
            show(ViewIds.noResultsLayout, verses.isEmpty())
            // The results list and the no-results view exclude each other: an empty list shows
            // only the no-results layout.
            show(ViewIds.searchRecycler, verses.isNotEmpty())
            // A new adapter is made for each delivery; a tapped verse opens in the reading pager,
            // and the navigation that follows closes this panel.
            recycler.adapter = SearchResultAdapter(language) {
                VerseOpener.open(home, home, home.navController, it.book_no, it.actual_chapter_no, it.verse_no)
            }.apply { updateVerses(verses) }
        })
    }

    /** Hides the panel and folds the search view up again. */
    private fun close() {
        // This guard leaves the search view alone when navigation happens while the panel is
        // already hidden.
        if (panel.visibility != View.VISIBLE) return
        showPanel(false)
        // The query is cleared without being submitted before the view is iconified.
        searchView.setQuery("", false)
        searchView.isIconified = true
    }
}
