/*
 * Runs a stored search again: the history entity from the navigation arguments gives the keyword,
 * which the verse view model searches in the preferred Bible language. Results go to
 * SearchListObserver, which can reach the list's private adapter through getAdapter. Export checks
 * the write permission and either starts WriteFileCoroutine in GlobalScope or asks for the
 * permission. A grant in onRequestPermissionsResult starts the same write.
 */
package ajl.com.bible.ui.searchhistory.ui.searchlist

import ajl.com.bible.ui.home.VerseOpener
import ajl.com.data.db.AppDatabase
import ajl.com.domain.entities.SearchHistoryDisplayEntity
import ajl.com.indonesia.R
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.domain.usecase.GetVerseUseCase
import app.bible.main.base.BaseFragment
import app.bible.search.SearchResultAdapter
import app.bible.ui.verse.sheet.VerseViewModel
import app.data.bookmark.VerseRepositoryImpl
import app.search.list.SearchListFragmentArgs
import app.search.list.SearchListObserver
import app.search.list.SearchListOwner
import app.search.list.WriteFileCoroutine
import kotlinx.coroutines.GlobalScope

/** The verses of a past search; a row opens its verse, Export writes the list to a text file. */
class SearchListFragment : BaseFragment() {
    lateinit var getVerseUseCase: GetVerseUseCase
    /**
     * This is set in onViewCreated, and its keyword gives both the title and the search.
     */
    lateinit var searchHistoryDisplayEntity: SearchHistoryDisplayEntity
    private lateinit var adapter: SearchResultAdapter
    /**
     * SearchListOwner makes this on its first use, which is the search call in onViewCreated.
     */
    private val viewModel: VerseViewModel by lazy(SearchListOwner(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getVerseUseCase = GetVerseUseCase(VerseRepositoryImpl(AppDatabase.getInstance(context)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is read before anything else uses the entity, because the title and the search both
        // depend on it.
        searchHistoryDisplayEntity = SearchListFragmentArgs.fromBundle(requireArguments()).searchHistory
        requireActivity().title = searchHistoryDisplayEntity.searchKeyword
        val language = getPreferences().getString("PREFERENCE_BIBLE_LANGUAGE", "") ?: ""
        // A result row opens its verse in the reading pager at its book, its chapter within the
        // book and its verse.
        adapter = SearchResultAdapter(language) { VerseOpener.open(this, it.book_no, it.actual_chapter_no, it.verse_no) }
        view.findViewById<RecyclerView>(R.id.searchListRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@SearchListFragment.adapter
        }
        viewModel.searchVerses(searchHistoryDisplayEntity.searchKeyword, language)
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        viewModel.verses.observe(viewLifecycleOwner, SearchListObserver<Any>(this))
        view.findViewById<View>(R.id.exportButton).setOnClickListener { export() }
    }

    /** Writes the list to a text file, asking for the storage permission first when it is not granted. */
    private fun export() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // GlobalScope ties the write to no screen lifecycle, so it keeps running if the user
            // leaves.
            WriteFileCoroutine(this).writeFile(GlobalScope)
        } else {
            // The fragment's own requestPermissions is used, so the answer comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only this request code with a first result of granted writes the file; a denial or an
        // empty result array does nothing.
        if (requestCode == WRITE_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            WriteFileCoroutine(this).writeFile(GlobalScope)
        }
    }

    companion object {
        /**
         * This request code is the one matched in onRequestPermissionsResult.
         */
        private const val WRITE_REQUEST = 1

        /**
         * Gives code outside the fragment the private adapter, which is set only once
         * onViewCreated has run.
         */
        @JvmStatic
        fun getAdapter(fragment: SearchListFragment): SearchResultAdapter = fragment.adapter
    }
}
