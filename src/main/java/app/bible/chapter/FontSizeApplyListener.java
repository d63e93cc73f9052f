/*
 * A dialog button handler that restores the stored font size. It reads PREFERENCE_FONT_SIZE into
 * the shared selection holder, shows that size in the dialog view's progress label and passes it
 * to the fragment's pager adapter, then dismisses the dialog.
 */
package app.bible.chapter;

import ajl.com.bible.ui.chapter.ChaptersPagerFragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.ViewIds;

public final class FontSizeApplyListener implements DialogInterface.OnClickListener {
    public final ChaptersPagerFragment fragment;
    public final kotlin.jvm.internal.Ref.IntRef selection;
    public final View itemView;

    public FontSizeApplyListener(ChaptersPagerFragment chaptersPagerFragment, kotlin.jvm.internal.Ref.IntRef selection, View itemView) {
        this.fragment = chaptersPagerFragment;
        this.selection = selection;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Reads the stored size, or 20 if none was saved, so an unsaved choice in selection.element is
        // overwritten.
        this.selection.element = this.fragment.getPreferences().getInt("PREFERENCE_FONT_SIZE", 20);
        TextView progress = this.itemView.findViewById(ViewIds.tvProgress);
        // A stored size of 24 shows "font size 24 sp".
        progress.setText("font size " + this.selection.element + " sp");
        // The fragment's mSectionsPagerAdapter must already be set, or the next call throws
        // NullPointerException.
        ChapterPagerAdapter adapter = this.fragment.mSectionsPagerAdapter;
        adapter.setFontSize(this.selection.element);
        dialog.dismiss();
    }
}
