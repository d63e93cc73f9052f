package app.search.history.listeners;

import ajl.com.domain.entities.SearchHistoryDisplayEntity;

import android.view.View;

import n.p.b.l_2;

public final class SearchHistoryClickListener implements View.OnClickListener {

    public final l_2 callback;
    public final SearchHistoryDisplayEntity entity;

    /**
     * Forwards the bound entity to callback.d on each click. The clicked view is never read.
     */
    public SearchHistoryClickListener(l_2 callback, SearchHistoryDisplayEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }


    @Override
    public final void onClick(View view) {
        // The same entity goes out on every click.
        callback.d(entity);
    }
}
