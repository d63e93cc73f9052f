package ajl.com.bible.ui.home

import ajl.com.bible.ui.verse_box.VerseBoxActivity
import ajl.com.indonesia.R
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.ui.bookmark.delete.NoOpCompleteListener
import app.bible.domain.usecase.GetVerseUseCase
import app.bible.search.SearchHistoryViewModelLazy
import app.bible.search.VerseViewModelLazy
import app.bible.searchhistory.RecentSearchListAdapter
import app.bible.ui.verse.sheet.VerseViewModel
import app.domain.usecase.GetSearchHistoryUseCase
import app.search.history.listeners.SearchHistoryViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import core.app.common.base.BaseActivity

/** Home: the toolbar, the navigation host with the books first, and the bottom bar to each screen. */
class HomeActivity : BaseActivity() {
    lateinit var toolbar: MaterialToolbar
    lateinit var bottomAppBar: BottomAppBar
    lateinit var navController: NavController
    lateinit var verseUseCase: GetVerseUseCase
    lateinit var searchHistoryUseCase: GetSearchHistoryUseCase
    lateinit var recentSearchListAdapter: RecentSearchListAdapter
    val verseViewModel: VerseViewModel by lazy(VerseViewModelLazy(this))
    val searchHistoryViewModel: SearchHistoryViewModel by lazy(SearchHistoryViewModelLazy(this))

    /** Play Core's review manager, made on the first review request. */
    var reviewManager: ReviewManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
        bottomAppBar = findViewById(R.id.bottomAppBar)
        setSupportActionBar(toolbar)
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        NavigationUI.setupActionBarWithNavController(this, navController)
        applySettings()
        bottomAppBar.setOnMenuItemClickListener { onBottomItem(it) }
        HomeSearch(this).setUp()
    }

    private fun onBottomItem(item: MenuItem): Boolean {
        val destination = when (item.itemId) {
            R.id.menuBooks -> R.id.booksFragment
            R.id.menuBookmarks -> R.id.bookmarkFoldersFragment
            R.id.menuNotes -> R.id.noteFoldersListFragment
            R.id.menuSearchHistory -> R.id.searchHistoryFragment
            R.id.menuFootNotes -> R.id.footNotesFragment
            R.id.menuSettings -> R.id.settingsFragment
            R.id.menuVerseBox -> {
                startActivity(Intent(this, VerseBoxActivity::class.java))
                return true
            }
            R.id.menuReview -> {
                askForReview()
                return true
            }
            else -> return false
        }
        navController.navigate(destination)
        return true
    }

    /** Asks Play for the in-app review card; the store decides whether it shows, and its outcome is not reported. */
    private fun askForReview() {
        val manager = reviewManager ?: ReviewManagerFactory.create(this).also { reviewManager = it }
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(this, request.result).addOnCompleteListener(NoOpCompleteListener.INSTANCE)
        }
    }

    /** A screen's own title (the reading screen's "Book c:1-n") shows in the toolbar. */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        supportActionBar?.title = title
    }

    /** The settings' full screen and hidden navigation hide the bars; the back button setting shows the toolbar's back button on every screen. */
    private fun applySettings() {
        if (sharedPref.getBoolean("PREFERENCE_FULL_SCREEN", false)) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            toolbar.visibility = View.GONE
            bottomAppBar.visibility = View.GONE
        }
        if (sharedPref.getBoolean("PREFERENCE_NAVIGATION", false)) bottomAppBar.visibility = View.GONE
        navController.addOnDestinationChangedListener { _, _, _ ->
            if (sharedPref.getBoolean("PREFERENCE_BACK_BUTTON", false)) supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /** Up, or on the first screen (where only the back button setting shows it) back. */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp() || true.also { onBackPressed() }
}
