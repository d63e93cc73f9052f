package app.settings.dialogs;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class SelectedIndexListener implements DialogInterface.OnClickListener {

    public final Ref.IntRef selection;

    /**
     * The same Ref.IntRef must be shared with the dialog's confirm listener. Otherwise the choice is
     * never seen.
     */
    public SelectedIndexListener(Ref.IntRef selection) {
        this.selection = selection;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        // Records the row index only. Nothing is saved until the confirm click.
        selection.element = index;
    }
}
