/*
 * Reusable dialog button handler that only dismisses the dialog; INSTANCE lets every dialog share
 * one stateless object.
 */
package app.bookmark.dialog;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
