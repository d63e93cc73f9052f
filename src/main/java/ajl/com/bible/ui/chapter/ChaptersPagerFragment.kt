/*
 * Shows one page per chapter of a book in a ViewPager and manages the reading font size and the
 * screen-on flag. onCreate reads the navigation arguments: book, selected chapter and selected
 * verse. onViewCreated loads the chapters and rebuilds the pager adapter through showChapters on
 * each emitted list. The pager adapter gets this fragment both as its font-size listener and as
 * its scroll source, so pages ask verseToScrollTo where to scroll and size changes come back
 * through onFontSizeChanged. The font-size dialog shares its chosen size with its button listeners
 * through a Ref.IntRef.
 */
package ajl.com.bible.ui.chapter

import ajl.com.bible.ui.verse.VerseFragment
import ajl.com.domain.entities.ChapterDisplayEntity
import ajl.com.indonesia.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.ViewIds
import app.bible.chapter.ChapterPageChangeListener
import app.bible.chapter.ChapterPagerAdapter
import app.bible.chapter.ChapterViewModel
import app.bible.chapter.ChaptersPagerFragmentArgs
import app.bible.chapter.FontSizeApplyListener
import app.bible.chapter.FontSizeSaveListener
import app.bible.chapter.ChapterViewModelLazy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

/**
 * Reading: one page of verses per chapter of the book, opened at the selected chapter with the selected verse
 * marked; the title and the last-read preferences follow the page. The font-size dialog previews a size on the
 * pages, saves it, or puts the saved size back.
 */
class ChaptersPagerFragment : ChapterBaseFragment(), VerseFragment.FontSizeChangeListener, VerseFragment.OnRecyclerScroller {
    /**
     * Set only once showChapters runs with a non-empty list. onOptionsItemSelected checks
     * isInitialized before the dialog reads it.
     */
    lateinit var mSectionsPagerAdapter: ChapterPagerAdapter
    private lateinit var args: ChaptersPagerFragmentArgs
    private val viewModel: ChapterViewModel by lazy(ChapterViewModelLazy(this))

    fun getLanguage(): String = getPreferences().getString("PREFERENCE_BIBLE_LANGUAGE", "") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Read in onCreate, without needing the view, so that showChapters and verseToScrollTo can
        // use it.
        args = ChaptersPagerFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chapters_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadChapters(args.book)
        viewModel.chapters.observe(viewLifecycleOwner, Observer { showChapters(view.findViewById(R.id.chaptersPager), it) })
    }

    /** The settings' keep-screen-on: the screen stays on while the reading screen shows. */
    override fun onResume() {
        super.onResume()
        // The flag is added on resume only when the preference is on. onPause always clears it, so
        // leaving the screen drops it.
        if (getPreferences().getBoolean("PREFERENCE_SCREEN_ON", false)) requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
    }

    private fun showChapters(pager: ViewPager, chapters: List<ChapterDisplayEntity>) {
        // An empty list keeps the previous adapter, if any. On a first empty list
        // mSectionsPagerAdapter stays unset.
        if (chapters.isEmpty()) return
        // Falls back to 20 sp when no size has been saved.
        val fontSize = getPreferences().getInt("PREFERENCE_FONT_SIZE", 20)
        mSectionsPagerAdapter = ChapterPagerAdapter(childFragmentManager, chapters, fontSize, this, this)
        pager.adapter = mSectionsPagerAdapter
        // Finds the page index of the selected chapter number. Example: chapters numbered 1 to 50
        // with selectedChapter 5 give page 4. If no chapter matches, indexOfFirst gives -1 and
        // coerceAtLeast moves the pager to page 0.
        val page = chapters.indexOfFirst { it.chapterNo == args.selectedChapter }.coerceAtLeast(0)
        pager.currentItem = page
        val pageChangeListener = ChapterPageChangeListener(this, chapters)
        pager.addOnPageChangeListener(pageChangeListener)
        // Called by hand because the listener is attached after currentItem is set, so it would
        // not otherwise see the opening page.
        pageChangeListener.onPageSelected(page)
    }

    /** The selected verse on the selected chapter's page; 0 (none) elsewhere. */
    override fun verseToScrollTo(chapter: ChapterDisplayEntity): Int =
        if (chapter.chapterNo == args.selectedChapter) args.selectedVerse else 0

    /**
     * Forwards the size to the pager adapter, whose fontSize is also where the dialog starts from.
     */
    override fun onFontSizeChanged(fontSize: Int) = mSectionsPagerAdapter.setFontSize(fontSize)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.menu_chapters_pager, menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Before the chapters have loaded, the font item falls through to the default handling.
        if (item.itemId != R.id.menuFontSize || !::mSectionsPagerAdapter.isInitialized) return super.onOptionsItemSelected(item)
        showFontSizeDialog()
        return true
    }

    private fun showFontSizeDialog() {
        val fontSizeView = layoutInflater.inflate(R.layout.layout_font_size, null)
        val selection = Ref.IntRef()
        // Starts from the adapter's current size, which may be a previewed size that was never
        // saved.
        selection.element = mSectionsPagerAdapter.fontSize
        val progress = fontSizeView.findViewById<TextView>(ViewIds.tvProgress)
        progress.text = "font size ${selection.element} sp"
        val seekBar = fontSizeView.findViewById<SeekBar>(R.id.fontSizeSeekBar)
        // The seek bar runs from 0 to 28, offset by MIN_FONT_SIZE. For example, progress 8 means
        // 20 sp.
        seekBar.max = MAX_FONT_SIZE - MIN_FONT_SIZE
        seekBar.progress = selection.element - MIN_FONT_SIZE
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                // Each move previews the size on the pages through the adapter's listener, before
                // any button is pressed.
                selection.element = MIN_FONT_SIZE + value
                progress.text = "font size ${selection.element} sp"
                mSectionsPagerAdapter.fontSizeChangeListener.onFontSizeChanged(selection.element)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Not cancelable, so the dialog ends only through Save or Cancel. Both button listeners
        // get the shared selection, and FontSizeApplyListener also gets the dialog's view.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.label_font_size)
            .setView(fontSizeView)
            .setCancelable(false)
            .setPositiveButton(R.string.font_size_save, FontSizeSaveListener(this, selection))
            .setNegativeButton(R.string.cancel, FontSizeApplyListener(this, selection, fontSizeView))
            .show()
    }

    companion object {
        /**
         * The seek bar's bounds, in sp.
         */
        const val MIN_FONT_SIZE = 12
        const val MAX_FONT_SIZE = 40
    }
}
