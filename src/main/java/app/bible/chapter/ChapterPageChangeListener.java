/*
 * When the pager settles on a page, takes the chapter at that index and does two things. It sets
 * the activity title to the book name, chapter and verse range, and it stores that chapter in the
 * fragment's preferences as the last one read. The two scroll callbacks do nothing. The chapters
 * list must follow the pager's page order, or the wrong chapter is shown and saved.
 */
package app.bible.chapter;

import ajl.com.bible.ui.chapter.ChaptersPagerFragment;
import ajl.com.domain.entities.ChapterDisplayEntity;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public final class ChapterPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ChaptersPagerFragment fragment;
    public final List chapters;

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public ChapterPageChangeListener(ChaptersPagerFragment fragment, List chapters) {
        this.fragment = fragment;
        this.chapters = chapters;
    }

    @Override
    public void onPageSelected(int position) {
        ChapterDisplayEntity chapter = (ChapterDisplayEntity) this.chapters.get(position);
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // For example, book "Genesis", chapter 1 and 31 verses give "Genesis 1:1-31".
            activity.setTitle(chapter.getBookEngName() + " " + chapter.getChapterNo() + ":1-" + chapter.getVerseCount());
        }

        // For "Indonesian" the English title set above is overwritten with the BookMalName value.
        boolean indonesian = kotlin.jvm.internal.Intrinsics.areEqual(this.fragment.getLanguage(), "Indonesian");
        if (indonesian) {
            activity = this.fragment.getActivity();
            if (activity != null) {
                activity.setTitle(chapter.getBookMalName() + " " + chapter.getChapterNo() + ":1-" + chapter.getVerseCount());
            }
        }

        SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
        editor.putString("PREFERENCE_LAST_READ_BIBLE_BOOK", chapter.getBookEngName());
        // The stored book name is swapped the same way, so it matches the language of the title.
        indonesian = kotlin.jvm.internal.Intrinsics.areEqual(this.fragment.getLanguage(), "Indonesian");
        if (indonesian) {
            editor.putString("PREFERENCE_LAST_READ_BIBLE_BOOK", chapter.getBookMalName());
        }
        editor.putInt("PREFERENCE_LAST_READ_BIBLE_BOOK_NO", chapter.getBookId());
        // This key receives the chapter's verse count, not a verse the reader picked.
        editor.putInt("PREFERENCE_LAST_READ_BIBLE_VERSE_NO", chapter.getVerseCount());
        editor.putInt("PREFERENCE_LAST_READ_BIBLE_CHAPTER_NO", chapter.getChapterNo());
        // apply writes to disk in the background, so the page change does not wait on storage.
        editor.apply();
    }
}
