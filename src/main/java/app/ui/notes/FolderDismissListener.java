/*
 * Only closes the dialog it is attached to. One shared INSTANCE is built once in the static
 * initializer and can be reused by every dialog.
 */
package app.ui.notes;

import android.content.DialogInterface;

public final class FolderDismissListener implements DialogInterface.OnClickListener {
    public static final FolderDismissListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static {
        FolderDismissListener instance = new FolderDismissListener();
        INSTANCE = instance;
    }
}
