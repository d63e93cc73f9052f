/*
 * Stateless dialog button handler that only closes the dialog it is clicked in; one shared
 * INSTANCE serves every dialog that uses it.
 */
package app.bible.ui.verse.sheet;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
