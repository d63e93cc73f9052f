package ajl.com.bible.ui.verse_box

import ajl.com.bible.utility.custom.ScratchTextView
import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.bookmark.delete.VerseBoxBottomSheet
import app.ui.bookmark.delete.VerseLoadCoroutine
import com.google.android.material.floatingactionbutton.FloatingActionButton
import core.app.common.base.BaseActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The verse box: a random verse from the chosen books, hidden under a scratch cover; shared from
 * the share button; the books chosen in VerseBoxBottomSheet.
 */
class VerseBoxActivity : BaseActivity() {
    lateinit var verseScratchText: ScratchTextView
    lateinit var shareCard: FloatingActionButton
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verse_box)
        verseScratchText = findViewById(R.id.verseScratchText)
        shareCard = findViewById(R.id.shareCard)
        // VerseBoxBottomSheet takes the app-wide database as it is made, before it has a context.
        AppDatabase.getInstance(this)
        scope.launch { VerseLoadCoroutine(this@VerseBoxActivity).loadVerse(this) }
        // The tag holds the verse once it is loaded.
        shareCard.setOnClickListener { share(it.tag as String?) }
        findViewById<View>(R.id.chooseBooks).setOnClickListener {
            VerseBoxBottomSheet().show(supportFragmentManager, "VerseBoxBottomSheet")
        }
    }

    private fun share(verse: String?) {
        if (verse == null) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, verse)
        startActivity(Intent.createChooser(send, getString(R.string.label_share_verse)))
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
