package app.bookmark.dialog;

import android.content.DialogInterface;

/**
 * Only records the clicked index in selection.element; it does not dismiss the dialog.
 */
public final class SelectionListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.internal.Ref.IntRef selection;

    public SelectionListener(kotlin.jvm.internal.Ref.IntRef selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.selection.element = which;
    }
}
