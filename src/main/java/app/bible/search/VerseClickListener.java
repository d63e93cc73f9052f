/*
 * Click handler that passes the verse captured at bind time to the adapter's click function, so
 * tapping a search card reports the verse shown on that card; the function's return value is
 * ignored.
 */
package app.bible.search;

import ajl.com.domain.entities.VerseDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class VerseClickListener implements View.OnClickListener {
    public final Function1 clickListener;
    public final VerseDisplayEntity entity;

    public VerseClickListener(SearchResultAdapter.SearchResultViewHolder searchResultViewHolder, VerseDisplayEntity verseDisplayEntity, Function1 clickListener) {
        this.entity = verseDisplayEntity;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        this.clickListener.invoke(this.entity);
    }
}
