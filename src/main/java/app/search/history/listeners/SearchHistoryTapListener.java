/*
 * Sends the bound search history entity to a callback each time the view is clicked. The clicked
 * view itself is not used.
 */
package app.search.history.listeners;

import ajl.com.domain.entities.SearchHistoryDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SearchHistoryTapListener implements View.OnClickListener {

    public final SearchHistoryDisplayEntity entity;
    public final Function1 callback;

    public SearchHistoryTapListener(SearchHistoryDisplayEntity entity, Function1 callback) {
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // A null callback throws NullPointerException here.
        callback.invoke(entity);
    }
}
