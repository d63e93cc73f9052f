package ajl.com.bible.ui.home

import ajl.com.indonesia.R
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import core.app.common.base.BaseActivity

/** Home: the toolbar, the navigation host with the books first, and the bottom bar to each screen. */
class HomeActivity : BaseActivity() {
    lateinit var toolbar: MaterialToolbar
    lateinit var bottomAppBar: BottomAppBar
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
        bottomAppBar = findViewById(R.id.bottomAppBar)
        setSupportActionBar(toolbar)
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        NavigationUI.setupActionBarWithNavController(this, navController)
        bottomAppBar.setOnMenuItemClickListener { onBottomItem(it) }
    }

    private fun onBottomItem(item: MenuItem): Boolean {
        val destination = when (item.itemId) {
            R.id.menuBooks -> R.id.booksFragment
            R.id.menuBookmarks -> R.id.bookmarkFoldersFragment
            R.id.menuNotes -> R.id.noteFoldersListFragment
            R.id.menuSearchHistory -> R.id.searchHistoryFragment
            R.id.menuFootNotes -> R.id.footNotesFragment
            R.id.menuSettings -> R.id.settingsFragment
            else -> return false
        }
        navController.navigate(destination)
        return true
    }

    /** A screen's own title (the reading screen's "Book c:1-n") shows in the toolbar. */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        supportActionBar?.title = title
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()
}
