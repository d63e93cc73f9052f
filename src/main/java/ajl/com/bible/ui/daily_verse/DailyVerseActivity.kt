package ajl.com.bible.ui.daily_verse

import ajl.com.bible.ui.chapter.ChaptersPagerFragment
import ajl.com.data.db.AppDatabase
import ajl.com.domain.entities.BookDisplayEntity
import ajl.com.indonesia.R
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.bookmark.BookRepositoryImpl
import core.app.common.base.BaseActivity

/**
 * The daily verse notification's tap: the reading screen of the verse's book, at its chapter ("actualChapter",
 * the chapter within the book), the verse ("verseNo") marked and scrolled to. The book is found by "bookNo".
 */
class DailyVerseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_verse)
        setSupportActionBar(findViewById(R.id.dailyVerseToolbar))
        if (savedInstanceState == null) show(intent)
    }

    /** A later notification tapped while this screen is on top (the tap intent is single-top). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        show(intent)
    }

    private fun show(verseIntent: Intent) {
        val books = BookRepositoryImpl(AppDatabase.getInstance(this)).getBooks()
        books.observe(this, object : Observer<List<BookDisplayEntity>> {
            override fun onChanged(list: List<BookDisplayEntity>) {
                books.removeObserver(this)
                val book = list.firstOrNull { it._id == verseIntent.getIntExtra("bookNo", 0) } ?: return
                val reading = ChaptersPagerFragment()
                reading.arguments = Bundle().apply {
                    putSerializable("book", book)
                    putInt("selectedChapter", verseIntent.getIntExtra("actualChapter", 1))
                    putInt("selectedVerse", verseIntent.getIntExtra("verseNo", 0))
                }
                supportFragmentManager.beginTransaction().replace(R.id.dailyVerseContainer, reading).commit()
            }
        })
    }
}
