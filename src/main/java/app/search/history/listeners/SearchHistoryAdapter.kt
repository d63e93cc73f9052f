/*
 * Binds each entry of searches to an inflated card. The tap and bin listeners are rebuilt on every
 * bind, each capturing the search at that position. The adapter itself never adds to searches; it
 * only removes, through remove. RecentSearchListAdapter builds on it by passing no listeners and
 * setting its own tap after the base bind.
 */
package app.search.history.listeners

import ajl.com.domain.entities.SearchHistoryDisplayEntity
import ajl.com.indonesia.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds

/**
 * Past searches, one card each with its keyword and result count. A tap goes to [itemListener];
 * the bin, shown only when [onDelete] is given, passes the search to it.
 */
open class SearchHistoryAdapter(
    private val itemListener: SearchHistoryItemListener?,
    private val onDelete: ((SearchHistoryDisplayEntity) -> Unit)?
) : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {
    @JvmField
    val searches = ArrayList<SearchHistoryDisplayEntity>()

    class SearchHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface SearchHistoryItemListener {
        fun onItemClick(entity: SearchHistoryDisplayEntity, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchHistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_search_history_item, parent, false))

    override fun getItemCount() = searches.size

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val search = searches[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tvKeyword).text = search.searchKeyword
        // getQuantityString picks the plural form from resultCount and also formats that number
        // in, so 1 uses the singular form and 5 the plural with 5 in the text.
        itemView.findViewById<TextView>(R.id.tvResultCount).text =
            itemView.resources.getQuantityString(R.plurals.search_result_count, search.resultCount, search.resultCount)
        // A fresh listener on each bind means a recycled card never acts on the search it showed
        // before.
        itemView.setOnClickListener(SearchHistoryAdapterClickListener(holder, itemListener, search))
        val delete = itemView.findViewById<View>(ViewIds.ivDelete)
        // onDelete is fixed at construction, so every card in one adapter either shows the bin or
        // hides it.
        delete.visibility = if (onDelete == null) View.GONE else View.VISIBLE
        // Without onDelete, let yields null and the hidden bin gets no listener.
        delete.setOnClickListener(onDelete?.let { SearchHistoryClickListener(it, search) })
    }

    /** Takes the search off the list (after its row was deleted). */
    fun remove(search: SearchHistoryDisplayEntity) {
        // indexOf finds the first entry equal to search; at -1 nothing is removed and no change is
        // notified.
        val position = searches.indexOf(search)
        if (position >= 0) {
            searches.removeAt(position)
            // Notifying just this position lets RecyclerView animate the one card away and shift
            // the cards below it.
            notifyItemRemoved(position)
        }
    }
}
