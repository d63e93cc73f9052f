package app.bookmark.dialog;

import android.content.DialogInterface;

/**
 * Only records the clicked index in selection.e; it does not dismiss the dialog.
 */
public final class SelectionListener implements DialogInterface.OnClickListener {
    public final n.p.c.n_2 selection;

    public SelectionListener(n.p.c.n_2 selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.selection.e = which;
    }
}
