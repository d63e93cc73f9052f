/*
 * Lists footnotes and opens the referenced verse when a row is tapped. onAttach builds the
 * footnote use case. onViewCreated sets the title, binds the adapter, stores the repository's
 * footnote LiveData in the view model and observes it, replacing the adapter's list on each
 * emission.
 */
package ajl.com.bible.ui.footnote

import ajl.com.bible.ui.home.VerseOpener
import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.footnote.FootNoteAdapter
import app.bible.footnote.FootNoteViewModel
import app.bible.footnote.FootNoteViewModelLazy
import app.bible.main.base.BaseFragment
import app.data.bookmark.FootNoteRepositoryImpl
import app.domain.usecase.GetFootNoteUseCase

/** The footnotes: each with its verse reference; a row opens its verse. */
class FootNotesFragment : BaseFragment() {
    lateinit var getFootNoteUseCase: GetFootNoteUseCase
    /**
     * Made on first access in onViewCreated, after onAttach. It reaches the repository through its
     * use case, read below.
     */
    private val viewModel: FootNoteViewModel by lazy(FootNoteViewModelLazy(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getFootNoteUseCase = GetFootNoteUseCase(FootNoteRepositoryImpl(AppDatabase.getInstance(context)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_footnotes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.label_footnotes)
        // Opens by chapter_no, whereas the bookmark list passes actual_chapter_no.
        val adapter = FootNoteAdapter { VerseOpener.open(this, it.book_no, it.chapter_no, it.verse_no) }
        view.findViewById<RecyclerView>(R.id.footNotesRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Reassigned on each view creation, so a recreated view observes a new query result under
        // its own lifecycle.
        viewModel.footNotes = viewModel.getFootNoteUseCase.footNoteRepository.getFootNotes()
        viewModel.footNotes.observe(viewLifecycleOwner, Observer {
            adapter.footNotes = it
            adapter.notifyDataSetChanged()
        })
    }
}
