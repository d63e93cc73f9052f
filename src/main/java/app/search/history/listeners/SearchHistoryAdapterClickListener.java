/*
 * Passes a click on a search history row to an item listener, along with the bound entity and the
 * row's adapter position. If the listener is null, the click does nothing.
 */
package app.search.history.listeners;

import ajl.com.domain.entities.SearchHistoryDisplayEntity;

import android.view.View;

public final class SearchHistoryAdapterClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter.SearchHistoryViewHolder holder;
    public final SearchHistoryAdapter.SearchHistoryItemListener listener;
    public final SearchHistoryDisplayEntity entity;

    public SearchHistoryAdapterClickListener(SearchHistoryAdapter.SearchHistoryViewHolder holder, SearchHistoryAdapter.SearchHistoryItemListener listener, SearchHistoryDisplayEntity entity) {
        this.holder = holder;
        this.listener = listener;
        this.entity = entity;
    }


    @Override
    public final void onClick(View view) {
        // The position is read from the holder when the click happens rather than stored in a
        // field, so the listener gets the value current at that moment.
        if (listener != null)
            listener.onItemClick(entity, holder.getAdapterPosition());
    }
}
