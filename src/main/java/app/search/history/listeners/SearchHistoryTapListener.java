package app.search.history.listeners;

import ajl.com.domain.entities.SearchHistoryDisplayEntity;

import android.view.View;

import n.p.b.l_2;

public final class SearchHistoryTapListener implements View.OnClickListener {

    public final SearchHistoryDisplayEntity entity;
    public final l_2 callback;

    /**
     * Takes the same two values as SearchHistoryClickListener, in the opposite parameter order.
     * Callers must match this order.
     */
    public SearchHistoryTapListener(SearchHistoryDisplayEntity entity, l_2 callback) {
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is never read.
        callback.d(entity);
    }
}
