/*
 * Stores the index of the tapped row of the language dialog in the shared Ref.IntRef, which
 * LanguageConfirmListener reads on confirm.
 */
package app.splash;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selection;

    public LanguageSelectListener(Ref.IntRef selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.selection.element = which;
    }

}
