/*
 * Long-click handler for a verse row. It forwards the verse given at construction to the optional
 * long-click listener.
 */
package app.bible.ui.verse.sheet;

import ajl.com.domain.entities.VerseDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class VerseLongClickListener implements View.OnLongClickListener {
    public final VerseDisplayEntity verse;
    public final VerseAdapter.OnVerseLongClickListener listener;

    public VerseLongClickListener(VerseAdapter.VerseViewHolder holder, VerseDisplayEntity verseDisplayEntity, int position, Function1 clickListener, VerseAdapter.OnVerseLongClickListener longClickListener) {
        this.verse = verseDisplayEntity;
        this.listener = longClickListener;
    }

    @Override
    public final boolean onLongClick(View view) {
        VerseAdapter.OnVerseLongClickListener longClickListener = this.listener;
        // With a null listener the long click does nothing. The method still returns true, so the
        // event counts as consumed and no regular click follows it.
        if (longClickListener != null) {
            longClickListener.onVerseLongClick(this.verse);
        }
        return true;
    }
}
