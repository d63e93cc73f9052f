/*
 * Only closes the dialog it is attached to. One shared INSTANCE is built once in the static
 * initializer and can be reused by every dialog.
 */
package app.ui.notes;

import android.content.DialogInterface;

public final class NoteDismissListener implements DialogInterface.OnClickListener {
    public static final NoteDismissListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static {
        NoteDismissListener instance = new NoteDismissListener();
        INSTANCE = instance;
    }
}
