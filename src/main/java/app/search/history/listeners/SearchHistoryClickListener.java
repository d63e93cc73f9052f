package app.search.history.listeners;

import ajl.com.domain.entities.SearchHistoryDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SearchHistoryClickListener implements View.OnClickListener {

    public final Function1 callback;
    public final SearchHistoryDisplayEntity entity;

    /**
     * Forwards the bound entity to callback.invoke on each click. The clicked view is never read.
     */
    public SearchHistoryClickListener(Function1 callback, SearchHistoryDisplayEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }


    @Override
    public final void onClick(View view) {
        // The same entity goes out on every click.
        callback.invoke(entity);
    }
}
