package app.bible.chapter;

import ajl.com.bible.ui.verse.VerseFragment;
import ajl.com.domain.entities.ChapterDisplayEntity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One page per chapter, and the page count comes from the chapters list; each page shows its
 * verses at fontSize.
 */
public final class ChapterPagerAdapter extends FragmentStatePagerAdapter {
    public final List<ChapterDisplayEntity> chapters;
    public VerseFragment.FontSizeChangeListener fontSizeChangeListener;
    public VerseFragment.OnRecyclerScroller onRecyclerScroller;
    public int fontSize;

    @Override
    public int getCount() {
        return this.chapters.size();
    }

    /**
     * Changing the font size forces every observer to re-query the pages, so the pager refreshes
     * even though the chapter list is unchanged.
     */
    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        // Tell the attached pager and all registered observers that the data changed
        // No pager observer is set until a pager attaches, so the call is skipped before that.
        notifyDataSetChanged();
    }

    /**
     * The page of chapters.get(position): VerseFragmentArgs' chapter and selected verse, and the font size.
     */
    @Override
    public Fragment getItem(int position) {
        ChapterDisplayEntity chapter = this.chapters.get(position);
        Bundle arguments = new Bundle();
        arguments.putSerializable("chapter", chapter);
        arguments.putInt("selectedVerse", this.onRecyclerScroller.verseToScrollTo(chapter));
        arguments.putInt("fontSize", this.fontSize);
        VerseFragment verseFragment = new VerseFragment();
        verseFragment.setArguments(arguments);
        return verseFragment;
    }

    /**
     * Re-queried on each data change: a page takes the font size and stays.
     */
    @Override
    public int getItemPosition(Object object) {
        ((VerseFragment) object).setFontSize(this.fontSize);
        return POSITION_UNCHANGED;
    }

    public ChapterPagerAdapter(FragmentManager supportFragmentManager, List<ChapterDisplayEntity> chapters, int fontSize, VerseFragment.OnRecyclerScroller onRecyclerScroller, VerseFragment.FontSizeChangeListener fontSizeChangeListener) {
        super(supportFragmentManager);
        Intrinsics.checkNotNullParameter(supportFragmentManager, "supportFragmentManager");
        Intrinsics.checkNotNullParameter(chapters, "chapters");
        Intrinsics.checkNotNullParameter(onRecyclerScroller, "onRecyclerScroller");
        Intrinsics.checkNotNullParameter(fontSizeChangeListener, "fontSizeChangeListener");
        // Kept by reference, so getCount reflects later changes to the caller's list.
        this.chapters = chapters;
        this.fontSize = fontSize;
        this.onRecyclerScroller = onRecyclerScroller;
        this.fontSizeChangeListener = fontSizeChangeListener;
    }
}
