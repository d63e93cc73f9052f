package app.bible.searchhistory

import app.search.history.listeners.SearchHistoryAdapter
import app.search.history.listeners.SearchHistoryTapListener
import ajl.com.domain.entities.SearchHistoryDisplayEntity

/** Home's recent searches: the search history's rows, without the bin; a tap searches again with [onTap]. */
class RecentSearchListAdapter(private val onTap: (SearchHistoryDisplayEntity) -> Unit) : SearchHistoryAdapter(null, null) {
    @JvmField
    val recentSearches = searches

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener(SearchHistoryTapListener(recentSearches[position], onTap))
    }
}
