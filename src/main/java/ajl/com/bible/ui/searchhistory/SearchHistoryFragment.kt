/*
 * Shows the saved searches in a SearchHistoryAdapter filled from the repository's getSearchHistory
 * LiveData, reached through SearchHistoryViewModel. The fragment is the adapter's item listener,
 * so a row tap arrives at onItemClick, which opens the search list with the entity under
 * "searchHistory". The adapter's second callback deletes the entry. After every refill and every
 * delete, the empty view is worked out again from the adapter's item count.
 */
package ajl.com.bible.ui.searchhistory

import ajl.com.data.db.AppDatabase
import ajl.com.domain.entities.SearchHistoryDisplayEntity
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
import app.bible.main.base.BaseFragment
import app.data.bookmark.SearchHistoryRepositoryImpl
import app.domain.usecase.GetSearchHistoryUseCase
import app.search.history.listeners.SearchHistoryAdapter
import app.search.history.listeners.SearchHistoryOwner
import app.search.history.listeners.SearchHistoryViewModel

/** The searches that found verses, newest first: a row opens its verse list, the bin deletes it. */
class SearchHistoryFragment : BaseFragment(), SearchHistoryAdapter.SearchHistoryItemListener {
    lateinit var getSearchHistoryUseCase: GetSearchHistoryUseCase
    private val viewModel: SearchHistoryViewModel by lazy(SearchHistoryOwner(this))
    private lateinit var adapter: SearchHistoryAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getSearchHistoryUseCase = GetSearchHistoryUseCase(SearchHistoryRepositoryImpl(AppDatabase.getInstance(context)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.label_search_history)
        // The fragment itself handles row taps, and the lambda handles the bin.
        adapter = SearchHistoryAdapter(this) { delete(it) }
        view.findViewById<RecyclerView>(R.id.searchHistoryRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@SearchHistoryFragment.adapter
        }
        viewModel.useCase.searchHistoryRepository.getSearchHistory().observe(viewLifecycleOwner, Observer {
            // Clearing and then adding all the items replaces the contents in place and keeps the
            // adapter's own list object.
            adapter.searches.clear()
            adapter.searches.addAll(it)
            adapter.notifyDataSetChanged()
            showEmpty()
        })
    }

    /**
     * The position is not used; the whole entity is passed in the bundle.
     */
    override fun onItemClick(entity: SearchHistoryDisplayEntity, position: Int) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.searchListFragment, Bundle().apply { putSerializable("searchHistory", entity) })
    }

    private fun delete(search: SearchHistoryDisplayEntity) {
        // The entry is deleted from storage and its row dropped from the adapter at once;
        // showEmpty then shows the empty view if it was the last row.
        viewModel.useCase.searchHistoryRepository.deleteSearchHistory(search._id)
        adapter.remove(search)
        showEmpty()
    }

    private fun showEmpty() {
        // view is null after onDestroyView, and then nothing changes; with 0 rows the empty view
        // shows, and any row hides it.
        view?.findViewById<View>(R.id.emptyHistory)?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
