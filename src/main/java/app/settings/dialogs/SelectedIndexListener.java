package app.settings.dialogs;

import android.content.DialogInterface;

import n.p.c.n_2;

public final class SelectedIndexListener implements DialogInterface.OnClickListener {

    public final n_2 selection;

    /**
     * The same n_2 must be shared with the dialog's confirm listener. Otherwise the choice is
     * never seen.
     */
    public SelectedIndexListener(n_2 selection) {
        this.selection = selection;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        // Records the row index only. Nothing is saved until the confirm click.
        selection.e = index;
    }
}
