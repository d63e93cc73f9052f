/*
 * Click handler for one verse row. It keeps the verse and the one-argument click callback given at
 * construction, and each click calls that callback with that same verse.
 */
package app.bible.ui.verse.sheet;

import ajl.com.domain.entities.VerseDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class VerseClickListener implements View.OnClickListener {
    public final VerseDisplayEntity verse;
    public final Function1 listener;

    public VerseClickListener(VerseAdapter.VerseViewHolder holder, VerseDisplayEntity verseDisplayEntity, int position, Function1 clickListener, VerseAdapter.OnVerseLongClickListener longClickListener) {
        this.verse = verseDisplayEntity;
        this.listener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        // The callback's return value is dropped. The callback receives the verse, not the clicked
        // view or a row position.
        this.listener.invoke(this.verse);
    }
}
