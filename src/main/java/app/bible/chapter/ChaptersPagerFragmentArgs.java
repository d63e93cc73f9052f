/*
 * Rebuilds the pager screen's arguments from a Bundle: a required non-null book plus optional
 * selectedChapter and selectedVerse ints, stored in a map keyed by argument name. These are the
 * same three keys that ActionChapterToPager.getArguments writes. A missing or null book throws
 * IllegalArgumentException. If the entity class implements neither Parcelable nor Serializable,
 * UnsupportedOperationException is thrown. equals and hashCode compare whether each key is present
 * as well as its value.
 */
package app.bible.chapter;

import ajl.com.domain.entities.BookDisplayEntity;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class ChaptersPagerFragmentArgs {
    public final HashMap values = new HashMap();

    public static ChaptersPagerFragmentArgs fromBundle(Bundle bundle) {
        ChaptersPagerFragmentArgs chaptersPagerFragmentArgs = new ChaptersPagerFragmentArgs();
        // Lets the bundle find BookDisplayEntity's class when it unparcels the book.
        bundle.setClassLoader(ChaptersPagerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("book")) {
            Object book;
            // Fails on the type before any value is read, the same for every bundle.
            if (!Parcelable.class.isAssignableFrom(BookDisplayEntity.class) && !Serializable.class.isAssignableFrom(BookDisplayEntity.class)) {
                throw new UnsupportedOperationException(BookDisplayEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            book = (BookDisplayEntity) bundle.get("book");
            // A book key that is present but null gets this message; an absent key gets the one at
            // the end.
            if (book == null) {
                throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
            }
            chaptersPagerFragmentArgs.values.put("book", book);
            // Optional keys are copied only when present; the matching getters give the navigation
            // graph's defaults for the others.
            if (bundle.containsKey("selectedChapter")) {
                // Storing the value as a boxed Integer is what getSelectedChapter later tests for
                // presence.
                chaptersPagerFragmentArgs.values.put("selectedChapter", Integer.valueOf(bundle.getInt("selectedChapter")));
            }
            if (bundle.containsKey("selectedVerse")) {
                chaptersPagerFragmentArgs.values.put("selectedVerse", Integer.valueOf(bundle.getInt("selectedVerse")));
            }
            return chaptersPagerFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
    }

    public BookDisplayEntity getBook() {
        return (BookDisplayEntity) this.values.get("book");
    }

    /**
     * The default 1 when selectedChapter was not in the bundle; equals, hashCode and toString call
     * both getters.
     */
    public int getSelectedChapter() {
        return this.values.containsKey("selectedChapter") ? ((Integer) this.values.get("selectedChapter")).intValue() : 1;
    }

    public int getSelectedVerse() {
        // Without the key this is 0, so a bundle holding only the book yields chapter 1, verse 0.
        return this.values.containsKey("selectedVerse") ? ((Integer) this.values.get("selectedVerse")).intValue() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ChaptersPagerFragmentArgs chaptersPagerFragmentArgs = (ChaptersPagerFragmentArgs) object;
        if (this.values.containsKey("book") != chaptersPagerFragmentArgs.values.containsKey("book")) {
            return false;
        }
        if (getBook() != null) {
            if (!getBook().equals(chaptersPagerFragmentArgs.getBook())) {
                return false;
            }
        } else if (chaptersPagerFragmentArgs.getBook() != null) {
            return false;
        }
        // Presence counts too, so a bundle with selectedChapter 1 and one without it are not
        // equal, though both getters return 1.
        if (this.values.containsKey("selectedChapter") != chaptersPagerFragmentArgs.values.containsKey("selectedChapter") || getSelectedChapter() != chaptersPagerFragmentArgs.getSelectedChapter()) {
            return false;
        }
        // The same presence-and-value rule applies to the verse.
        if (this.values.containsKey("selectedVerse") != chaptersPagerFragmentArgs.values.containsKey("selectedVerse") || getSelectedVerse() != chaptersPagerFragmentArgs.getSelectedVerse()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null book, chapter 3 and verse 7 give (31*31+3)*31+7 = 29891; unlike
        // ActionChapterToPager's hash, no action id is added.
        return (((((getBook() != null ? getBook().hashCode() : 0) + 31) * 31) + getSelectedChapter()) * 31) + getSelectedVerse();
    }

    @Override
    public String toString() {
        return "ChaptersPagerFragmentArgs{book=" + getBook() + ", selectedChapter=" + getSelectedChapter() + ", selectedVerse=" + getSelectedVerse() + "}";
    }
}
