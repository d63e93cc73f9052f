/*
 * Tests the way from the book list to the reading screen and what that screen shows: chapter
 * cards, one pager page per chapter, the toolbar title of book, chapter and verse range, and the
 * last-read preferences. It also covers a verse chosen through navigation arguments, the defaults
 * of the generated argument classes, and the font-size dialog. Most tests reach the pager by
 * tapping through or by navigating straight to its destination, then read the current page through
 * Reading.page, which returns once that page's verses are laid out.
 */
package ajl.com.indonesia

import ajl.com.bible.ui.chapter.ChaptersPagerFragment
import ajl.com.bible.ui.verse.VerseFragment
import ajl.com.domain.entities.BookDisplayEntity
import ajl.com.domain.entities.ChapterDisplayEntity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.platform.app.InstrumentationRegistry
import app.ViewIds
import app.bible.chapter.ActionChapterToPager
import app.bible.chapter.ChaptersFragmentDirections
import app.bible.chapter.ChaptersPagerFragmentArgs
import app.bible.ui.verse.sheet.VerseFragmentArgs
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ReadingTest {
    @Test
    fun browseABooksChaptersAndOpenOne() {
        val home = App.start()
        // Row 1 is the second book, Yohanes, as the title and preference below show.
        App.row(App.list(home, ViewIds.booksRecycler, 2), 1).findViewById<View>(ViewIds.bookCard).performClick()
        App.until("the chapters") { home.findViewById<View>(R.id.chaptersRecycler) != null }
        val chapters = App.list(home, R.id.chaptersRecycler, 2)
        assertEquals(2, chapters.adapter!!.itemCount)
        assertEquals("2", App.row(chapters, 1).findViewById<TextView>(ViewIds.heading).text.toString())
        // A chapter card shows its verse range: chapter 2 holds verses 1 to 2.
        assertEquals("(1 - 2)", App.row(chapters, 1).findViewById<TextView>(ViewIds.verseCount).text.toString())
        assertEquals(home.getColor(R.color.DarkOliveGreen), App.row(chapters, 1).findViewById<MaterialCardView>(ViewIds.chapterCard).strokeColor)
        App.row(chapters, 1).findViewById<View>(ViewIds.chapterCard).performClick()
        App.until("the reading screen") { Reading.screen(home) is ChaptersPagerFragment }
        val reading = Reading.screen(home) as ChaptersPagerFragment
        val page = Reading.page(reading)
        // Chapter 2 opens as pager item 1, because pager items count from zero.
        assertEquals(1, Reading.viewPager(reading).currentItem)
        // The title is the book name, chapter and verse range, here "Yohanes" + " 2:1-2".
        assertEquals("Yohanes 2:1-2", home.toolbar.title.toString())
        // Opening a chapter stores the book as the last read.
        assertEquals("Yohanes", home.sharedPref.getString("PREFERENCE_LAST_READ_BIBLE_BOOK", null))
        val verse = App.row(Reading.list(page), 0).findViewById<TextView>(ViewIds.verse)
        assertEquals("1 Pada hari ketiga ada perkawinan di Kana yang di Galilea.", verse.text.toString())
        home.onBackPressed() // back on the chapters, under the book's name
        // The title changes back only after the pop is handled, so the test waits for it instead
        // of reading it right away.
        App.until("the chapters under the book's name") { home.toolbar.title.toString() == "Yohanes" }
    }

    @Test
    fun readOnePagePerChapterAndSwipe() {
        val home = App.start("English")
        val reading = Reading.open(home, 0, 0)
        val first = Reading.page(reading)
        // One page per chapter, two in all.
        assertEquals(2, Reading.viewPager(reading).adapter!!.count)
        assertEquals("Genesis 1:1-3", home.toolbar.title.toString())
        val row = App.row(Reading.list(first), 0)
        // The heading stays in Indonesian while the verse is in English. Only the first row has
        // one; the next row's heading view is GONE.
        assertEquals("Penciptaan", row.findViewById<TextView>(ViewIds.tvHeading).text.toString())
        assertEquals("1 In the beginning God created the heaven and the earth.", row.findViewById<TextView>(ViewIds.verse).text.toString())
        assertEquals(View.GONE, App.row(Reading.list(first), 1).findViewById<View>(ViewIds.tvHeading).visibility)

        // Setting currentItem stands in for a swipe to the second chapter.
        Reading.viewPager(reading).currentItem = 1
        val second = Reading.page(reading)
        assertEquals(2, second.chapter!!.chapterNo)
        assertEquals("Genesis 2:1-2", home.toolbar.title.toString())
        val prefs = home.sharedPref
        // After the swipe the preferences hold Genesis as book 1, chapter 2, and verse number 2.
        assertEquals("Genesis", prefs.getString("PREFERENCE_LAST_READ_BIBLE_BOOK", null))
        assertEquals(1, prefs.getInt("PREFERENCE_LAST_READ_BIBLE_BOOK_NO", 0))
        assertEquals(2, prefs.getInt("PREFERENCE_LAST_READ_BIBLE_CHAPTER_NO", 0))
        assertEquals(2, prefs.getInt("PREFERENCE_LAST_READ_BIBLE_VERSE_NO", 0))
    }

    @Test
    @Config(qualifiers = "h240dp") // a screen shorter than the chapter
    fun aChosenVerseIsMarkedAndScrolledTo() {
        // as the later screens (bookmarks, search, the daily verse) open the reading screen, on a touch screen
        // (out of touch mode the first verse takes the focus, and the list shows it)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val home = App.start()
        val book = BookDisplayEntity(1, 2, "OLD", "Genesis", "Kejadian", "Kej")
        // Goes straight to the pager destination with the three argument keys, without passing
        // through the chapters list.
        home.navController.navigate(R.id.chaptersPagerFragment, Bundle().apply {
            putSerializable("book", book)
            putInt("selectedChapter", 1)
            putInt("selectedVerse", 3)
        })
        App.until("the reading screen") { Reading.screen(home) is ChaptersPagerFragment }
        val reading = Reading.screen(home) as ChaptersPagerFragment
        val page = Reading.page(reading)
        assertEquals("Kejadian 1:1-3", home.toolbar.title.toString())
        val verses = VerseFragment.getVersesAdapter(page).verseList
        // selectedVerse 3 counts from one, so only list index 2 is marked.
        assertEquals(listOf(false, false, true), verses.map { it.selected })
        val list = Reading.list(page)
        val rows = list.layoutManager as LinearLayoutManager
        // On the 240dp-high screen, verse index 2 is the last fully visible row, and the first row
        // is not fully visible, so the list was scrolled down to the chosen verse.
        assertEquals(2, rows.findLastCompletelyVisibleItemPosition())
        assertTrue(rows.findFirstCompletelyVisibleItemPosition() > 0)
        // The chosen row's background is the verseSelected colour.
        assertEquals(home.getColor(R.color.verseSelected), (App.row(list, 2).background as ColorDrawable).color)
        // the other chapter's page marks nothing
        Reading.viewPager(reading).currentItem = 1
        // The verse is chosen only on the chapter it was given for.
        assertTrue(VerseFragment.getVersesAdapter(Reading.page(reading)).verseList.none { it.selected })
    }

    @Test
    fun argumentsLeftOutTakeTheGraphsDefaults() {
        val book = BookDisplayEntity(43, 2, "NEW", "John", "Yohanes", "Yoh")
        fun action() = ActionChapterToPager(book, ChaptersFragmentDirections())
        // Two actions built from the same book compare equal by value.
        assertEquals(action(), action())
        val chosen = action().setSelectedChapter(2) // as the chapters screen builds it: no verse
        // The chosen chapter appears in toString, and the verse left out is 0.
        assertEquals("ActionChapterToPager(actionId=${R.id.action_chapter_to_pager}){book=$book, selectedChapter=2, selectedVerse=0}", chosen.toString())
        val bundle = Bundle().apply { putSerializable("book", book) }
        assertEquals(ChaptersPagerFragmentArgs.fromBundle(bundle), ChaptersPagerFragmentArgs.fromBundle(bundle))
        // A bundle with only the book gives selectedChapter 1 and selectedVerse 0.
        assertEquals("ChaptersPagerFragmentArgs{book=$book, selectedChapter=1, selectedVerse=0}", ChaptersPagerFragmentArgs.fromBundle(bundle).toString())
        val chapter = Bundle().apply { putSerializable("chapter", ChapterDisplayEntity(1, 43, "NEW", "John", "Yohanes", 1, 3)) }
        // VerseFragmentArgs built from the same bundle twice compare equal.
        assertEquals(VerseFragmentArgs.fromBundle(chapter), VerseFragmentArgs.fromBundle(chapter))
    }

    @Test
    fun fontSizeAppliedAndSaved() {
        val home = App.start()
        val reading = Reading.open(home)
        val page = Reading.page(reading)
        fun size() = App.row(Reading.list(page), 0).findViewById<TextView>(ViewIds.verse).textSize
        // textSize is in pixels. It equals the sp value here because the test screen scales sp to
        // pixels 1 to 1, so 20f is the 20 sp default.
        assertEquals(20f, size())
        App.until("the menu") { home.toolbar.menu.findItem(R.id.menuFontSize) != null }
        home.toolbar.menu.performIdentifierAction(R.id.menuFontSize, 0)
        var dialog = App.latestDialog()
        // The seek bar counts up from MIN_FONT_SIZE: progress 0 is the smallest size, so 30 minus
        // that minimum selects 30 sp.
        dialog.findViewById<SeekBar>(R.id.fontSizeSeekBar)!!.progress = 30 - ChaptersPagerFragment.MIN_FONT_SIZE
        assertEquals("font size 30 sp", dialog.findViewById<TextView>(ViewIds.tvProgress)!!.text.toString())
        // The new size reaches the page while the dialog is still open, before OK is tapped.
        assertEquals(30f, size())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestDatabase.idle()
        assertFalse(dialog.isShowing)
        // OK closes the dialog and stores 30 under PREFERENCE_FONT_SIZE.
        assertEquals(30, home.sharedPref.getInt("PREFERENCE_FONT_SIZE", 0))

        // a size tried and not saved: Cancel puts the saved one back
        home.toolbar.menu.performIdentifierAction(R.id.menuFontSize, 0)
        dialog = App.latestDialog()
        dialog.findViewById<SeekBar>(R.id.fontSizeSeekBar)!!.progress = 14 - ChaptersPagerFragment.MIN_FONT_SIZE
        // Moving the bar previews 14 sp on the page.
        assertEquals(14f, size())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestDatabase.idle()
        // Cancel puts the bar back as well, since its label again reads the saved 30 sp.
        assertEquals("font size 30 sp", dialog.findViewById<TextView>(ViewIds.tvProgress)!!.text.toString())
        assertEquals(30f, size())
        assertEquals(30, home.sharedPref.getInt("PREFERENCE_FONT_SIZE", 0))
        // the next chapter's page has it too
        Reading.viewPager(reading).currentItem = 1
        // The page for the other chapter is also drawn at the saved size.
        assertEquals(30f, App.row(Reading.list(Reading.page(reading)), 0).findViewById<TextView>(ViewIds.verse).textSize)
    }
}
