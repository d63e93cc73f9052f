package app.ui.notes;

import ajl.com.domain.entities.NoteDisplayEntity;

import android.view.View;

import n.p.b.l_2;

/**
 * Passes the bound note to the adapter's click callback when the card is tapped.
 */
public final class NoteItemClickListener implements View.OnClickListener {

    public final NoteDisplayEntity note;
    public final l_2 clickListener;

    @Override
    public final void onClick(View it) {
        this.clickListener.d(this.note);

    }


    public NoteItemClickListener(NoteAdapter.NoteViewHolder holder, NoteDisplayEntity note, l_2 clickListener) {
        this.note = note;
        this.clickListener = clickListener;
    }
}
