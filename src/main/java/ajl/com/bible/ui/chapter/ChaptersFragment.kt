/*
 * Shows a book's chapters in a three-column grid and opens the reading pager at the tapped
 * chapter. The book comes from the navigation arguments. The title uses the English name only when
 * the language preference is exactly "English", and the other name otherwise. The view model loads
 * the book's chapters, and the observer hands each list to the adapter and redraws it.
 */
package ajl.com.bible.ui.chapter

import ajl.com.indonesia.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.chapter.ActionChapterToPager
import app.bible.chapter.ChapterAdapter
import app.bible.chapter.ChapterViewModel
import app.bible.chapter.ChaptersFragmentArgs
import app.bible.chapter.ChaptersFragmentDirections
import app.bible.chapter.ChapterViewModelLazy

/** A book's chapters, each "(1 - n)"; a card opens the reading pager at that chapter. */
class ChaptersFragment : ChapterBaseFragment() {
    private val viewModel: ChapterViewModel by lazy(ChapterViewModelLazy(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chapters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val book = ChaptersFragmentArgs.fromBundle(requireArguments()).book
        requireActivity().title = if (getPreferences().getString("PREFERENCE_BIBLE_LANGUAGE", "") == "English") book.bookEngName else book.bookMalName
        // Declared before it is assigned so the click lambda can read the adapter's chapters as
        // they are at click time.
        lateinit var adapter: ChapterAdapter
        adapter = ChapterAdapter { position ->
            if (position != RecyclerView.NO_POSITION) {
                val action = ActionChapterToPager(book, ChaptersFragmentDirections())
                    .setSelectedChapter(adapter.chapters[position].chapterNo)
                NavHostFragment.findNavController(this).navigate(action)
            }
        }
        view.findViewById<RecyclerView>(R.id.chaptersRecycler).apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        viewModel.loadChapters(book)
        viewModel.chapters.observe(viewLifecycleOwner, Observer {
            adapter.chapters = it
            adapter.notifyDataSetChanged()
        })
    }
}
