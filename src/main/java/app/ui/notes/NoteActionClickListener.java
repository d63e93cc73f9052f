package app.ui.notes;

import ajl.com.domain.entities.NoteDisplayEntity;

import android.view.View;

/**
 * A note row's delete (action 0) or edit (action 1) icon. The row's position is read at tap time,
 * so it follows rows that moved after binding. Does nothing while no listener is set.
 */
public final class NoteActionClickListener implements View.OnClickListener {
    public final int action;
    public final NoteAdapter.NoteViewHolder holder;
    public final NoteAdapter.NoteClickListener listener;
    public final NoteDisplayEntity note;

    public NoteActionClickListener(int action, NoteAdapter.NoteViewHolder holder, NoteAdapter.NoteClickListener listener, NoteDisplayEntity note) {
        this.action = action;
        this.holder = holder;
        this.listener = listener;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        if (this.listener == null) {
            return;
        }
        if (this.action == 0) {
            this.listener.onDeleteClick(this.note, this.holder.getAdapterPosition());
        } else {
            this.listener.onEditClick(this.note, this.holder.getAdapterPosition());
        }
    }
}
