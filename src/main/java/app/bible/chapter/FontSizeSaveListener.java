/*
 * A dialog button handler that saves the size held in the shared selection holder under
 * PREFERENCE_FONT_SIZE, the key FontSizeApplyListener reads back, and then closes the dialog.
 */
package app.bible.chapter;

import ajl.com.bible.ui.chapter.ChaptersPagerFragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class FontSizeSaveListener implements DialogInterface.OnClickListener {
    public final ChaptersPagerFragment fragment;
    public final kotlin.jvm.internal.Ref.IntRef selection;

    public FontSizeSaveListener(ChaptersPagerFragment chaptersPagerFragment, kotlin.jvm.internal.Ref.IntRef selection) {
        this.fragment = chaptersPagerFragment;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor preferenceEditor = this.fragment.getPreferences().edit();
        // Only stores selection.element as the font size; nothing here applies it to the pages.
        preferenceEditor.putInt("PREFERENCE_FONT_SIZE", this.selection.element);
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // later getInt already sees the new size.
        preferenceEditor.apply();
        dialog.dismiss();
    }
}
