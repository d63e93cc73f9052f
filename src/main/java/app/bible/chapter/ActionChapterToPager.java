/*
 * Describes the navigation step from the chapter list to the chapter pager. It carries a required
 * book and optional selectedChapter and selectedVerse ints, all kept in one map under their
 * argument names. The constructor stores the book, and the setters add the ints and return this so
 * calls can be chained. getArguments copies only the keys that are present into a Bundle. equals,
 * hashCode and toString read the same map, and getActionId gives the action's resource id.
 */
package app.bible.chapter;

import ajl.com.domain.entities.BookDisplayEntity;
import ajl.com.indonesia.R;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class ActionChapterToPager implements androidx.navigation.NavDirections {
    /**
     * Whether a key is present counts as well as its value: getArguments writes only present keys,
     * and equals compares presence.
     */
    public final HashMap values = new HashMap();

    public ActionChapterToPager(BookDisplayEntity book, ChaptersFragmentDirections directions) {
        // Rejecting null here means the book key is always present and non-null once construction
        // succeeds.
        if (book == null) {
            throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
        }
        this.values.put("book", book);
    }

    public BookDisplayEntity getBook() {
        return (BookDisplayEntity) this.values.get("book");
    }

    public ActionChapterToPager setSelectedChapter(int selectedChapter) {
        this.values.put("selectedChapter", Integer.valueOf(selectedChapter));
        return this;
    }

    public ActionChapterToPager setSelectedVerse(int selectedVerse) {
        this.values.put("selectedVerse", Integer.valueOf(selectedVerse));
        return this;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("book")) {
            BookDisplayEntity book = (BookDisplayEntity) this.values.get("book");
            // The branch depends only on which interface BookDisplayEntity implements, so every
            // call takes the same path; casting null succeeds, so a null book would also be put as
            // a Parcelable.
            if (Parcelable.class.isAssignableFrom(BookDisplayEntity.class) || book == null) {
                bundle.putParcelable("book", (Parcelable) Parcelable.class.cast(book));
            } else if (Serializable.class.isAssignableFrom(BookDisplayEntity.class)) {
                bundle.putSerializable("book", (Serializable) Serializable.class.cast(book));
            } else {
                // Reached only when the entity class implements neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(BookDisplayEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The ints go into the bundle only after their setter has run, so the receiving side falls
        // back to its own defaults otherwise.
        if (this.values.containsKey("selectedChapter")) {
            bundle.putInt("selectedChapter", ((Integer) this.values.get("selectedChapter")).intValue());
        }
        if (this.values.containsKey("selectedVerse")) {
            bundle.putInt("selectedVerse", ((Integer) this.values.get("selectedVerse")).intValue());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_chapter_to_pager;
    }

    /**
     * Without setSelectedChapter this is the navigation graph's default, 1; equals, hashCode and
     * toString call this getter too.
     */
    public int getSelectedChapter() {
        return this.values.containsKey("selectedChapter") ? ((Integer) this.values.get("selectedChapter")).intValue() : 1;
    }

    /**
     * Likewise without setSelectedVerse this is the default, 0.
     */
    public int getSelectedVerse() {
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
        ActionChapterToPager that = (ActionChapterToPager) object;
        if (this.values.containsKey("book") != that.values.containsKey("book")) {
            return false;
        }
        if (getBook() != null) {
            if (!getBook().equals(that.getBook())) {
                return false;
            }
        } else if (that.getBook() != null) {
            return false;
        }
        // Presence is compared as well as value, so an instance with setSelectedChapter(1) differs
        // from one without it, even though both getters return 1.
        if (this.values.containsKey("selectedChapter") != that.values.containsKey("selectedChapter") || getSelectedChapter() != that.getSelectedChapter()) {
            return false;
        }
        if (this.values.containsKey("selectedVerse") != that.values.containsKey("selectedVerse")) {
            return false;
        }
        return getSelectedVerse() == that.getSelectedVerse();
    }

    @Override
    public int hashCode() {
        // Uses only getter values, so those two instances share a hash; for example, a null book
        // with chapter 2 and verse 5 gives ((31*31+2)*31+5)*31 = 925598, plus the action id.
        return (((((((getBook() != null ? getBook().hashCode() : 0) + 31) * 31) + getSelectedChapter()) * 31) + getSelectedVerse()) * 31) + R.id.action_chapter_to_pager;
    }

    @Override
    public String toString() {
        return "ActionChapterToPager(actionId=" + R.id.action_chapter_to_pager + "){book=" + getBook() + ", selectedChapter=" + getSelectedChapter() + ", selectedVerse=" + getSelectedVerse() + "}";
    }
}
