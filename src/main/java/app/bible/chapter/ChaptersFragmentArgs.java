/*
 * Reads the chapter list screen's one required argument, a book, from a navigation Bundle into a
 * map keyed by name. fromBundle throws IllegalArgumentException when the book is missing or null.
 * equals, hashCode and toString all go through getBook.
 */
package app.bible.chapter;

import ajl.com.domain.entities.BookDisplayEntity;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class ChaptersFragmentArgs {
    public final HashMap values = new HashMap();

    public static ChaptersFragmentArgs fromBundle(Bundle bundle) {
        ChaptersFragmentArgs chaptersFragmentArgs = new ChaptersFragmentArgs();
        // Setting the class loader lets the bundle unparcel BookDisplayEntity; without it, reading
        // a custom Parcelable can fail with ClassNotFoundException.
        bundle.setClassLoader(ChaptersFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("book")) {
            Object book;
            // The check is on the class, not on the value, so it fails the same way for every
            // bundle.
            if (!Parcelable.class.isAssignableFrom(BookDisplayEntity.class) && !Serializable.class.isAssignableFrom(BookDisplayEntity.class)) {
                throw new UnsupportedOperationException(BookDisplayEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but mapped to null reads as null here and is rejected just
            // below.
            book = (BookDisplayEntity) bundle.get("book");
            if (book == null) {
                throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
            }
            chaptersFragmentArgs.values.put("book", book);
            return chaptersFragmentArgs;
        }
        // Reached only when the bundle has no book key at all.
        throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
    }

    public BookDisplayEntity getBook() {
        return (BookDisplayEntity) this.values.get("book");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ChaptersFragmentArgs chaptersFragmentArgs = (ChaptersFragmentArgs) object;
        if (this.values.containsKey("book") != chaptersFragmentArgs.values.containsKey("book")) {
            return false;
        }
        if (getBook() != null) {
            if (!getBook().equals(chaptersFragmentArgs.getBook())) {
                return false;
            }
        } else if (chaptersFragmentArgs.getBook() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null book gives 31; otherwise the result is 31 plus the book's hash.
        return 31 + (getBook() != null ? getBook().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChaptersFragmentArgs{book=" + getBook() + "}";
    }
}
