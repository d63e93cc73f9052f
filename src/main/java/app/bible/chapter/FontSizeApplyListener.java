package app.bible.chapter;

import ajl.com.bible.ui.chapter.ChaptersPagerFragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.ViewIds;

public final class FontSizeApplyListener implements DialogInterface.OnClickListener {
    public final ChaptersPagerFragment fragment;
    public final n.p.c.n_2 selection;
    public final View itemView;

    public FontSizeApplyListener(ChaptersPagerFragment chaptersPagerFragment, n.p.c.n_2 selection, View itemView) {
        this.fragment = chaptersPagerFragment;
        this.selection = selection;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChaptersPagerFragment viewPagerFragment = this.fragment;
        // Reads the stored size, or 20 if none was saved, so an unsaved choice in selection.e is
        // overwritten.
        int fontSize = viewPagerFragment.getPreferences().getInt("PREFERENCE_FONT_SIZE", 20);
        this.selection.e = fontSize;
        TextView progress = (TextView) this.itemView.findViewById(ViewIds.tvProgress);
        // Example: a stored size of 20 shows "font size 20 sp".
        progress.setText("font size " + this.selection.e + " sp");
        ChapterPagerAdapter adapter = this.fragment.mSectionsPagerAdapter;
        adapter.setPosition(this.selection.e);
        dialog.dismiss();
    }
}
