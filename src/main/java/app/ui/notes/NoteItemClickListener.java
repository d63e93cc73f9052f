/*
 * Calls a Kotlin Function1 with the note it was built with when the note card is tapped.
 * NoteAdapter creates one at each bind, so the tap reports the note the row currently shows.
 */
package app.ui.notes;

import ajl.com.domain.entities.NoteDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class NoteItemClickListener implements View.OnClickListener {

    public final NoteDisplayEntity note;
    public final Function1 clickListener;

    @Override
    public final void onClick(View view) {
        this.clickListener.invoke(this.note);

    }


    public NoteItemClickListener(NoteAdapter.NoteViewHolder holder, NoteDisplayEntity note, Function1 clickListener) {
        this.note = note;
        this.clickListener = clickListener;
    }
}
