/*
 * Lists the Bible's books and navigates to a book's chapters when one is tapped. onAttach builds
 * the books use case on the app database. onViewCreated makes the adapter with the language
 * preference, binds the RecyclerView, stores the repository's books LiveData in the view model and
 * observes it for the view's lifetime.
 */
package ajl.com.bible.ui.books

import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.bible.main.base.BaseFragment
import app.data.bookmark.BookRepositoryImpl
import app.main.domain.usecase.GetBooksUseCase
import app.ui.books.ActionBookToChapters
import app.ui.books.BooksAdapter
import app.ui.books.BooksFragmentDirections
import app.ui.books.BooksScope
import app.ui.books.BooksViewModel

/** Home's first screen: the books in the chosen Bible language; a card opens its chapters. */
class BooksFragment : BaseFragment() {
    lateinit var booksUseCase: GetBooksUseCase
    /**
     * Made on first access in onViewCreated, after onAttach has set booksUseCase.
     */
    private val viewModel: BooksViewModel by lazy(BooksScope(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        booksUseCase = GetBooksUseCase(BookRepositoryImpl(AppDatabase.getInstance(context)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_books, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The language preference goes to the adapter as a string, empty when it is unset or null.
        val adapter = BooksAdapter(getPreferences().getString("PREFERENCE_BIBLE_LANGUAGE", "") ?: "") { book ->
            NavHostFragment.findNavController(this).navigate(ActionBookToChapters(book, BooksFragmentDirections()))
        }
        view.findViewById<RecyclerView>(ViewIds.booksRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // A fresh LiveData from the repository replaces the view model's on each view creation,
        // and the observer is bound to the view's lifecycle.
        viewModel.books = viewModel.useCase.repository.getBooks()
        viewModel.books.observe(viewLifecycleOwner, Observer { adapter.updateBooks(it) })
    }
}
