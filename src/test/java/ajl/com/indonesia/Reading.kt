package ajl.com.indonesia

import ajl.com.bible.ui.chapter.ChaptersPagerFragment
import ajl.com.bible.ui.home.HomeActivity
import ajl.com.bible.ui.verse.VerseFragment
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ViewIds

/** Reaches the reading screen as a user does, and its pages. */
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
}
