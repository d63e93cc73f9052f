/*
 * Describes the navigation action action_book_to_chapters together with its single argument, the
 * selected book entity. Construction puts the book into the arguments map under "book" and rejects
 * null. getArguments turns that entry into a Bundle, and equality, hashing and toString combine
 * the stored book with the action id.
 */
package app.ui.books;

import ajl.com.domain.entities.BookDisplayEntity;
import ajl.com.indonesia.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ActionBookToChapters implements NavDirections {
    public final HashMap arguments;

    /**
     * The directions parameter is ignored; passing a null book throws IllegalArgumentException.
     */
    public ActionBookToChapters(BookDisplayEntity bookDisplayEntity, BooksFragmentDirections directions) {
        this.arguments = new HashMap();
        if (bookDisplayEntity != null) {
            this.arguments.put("book", bookDisplayEntity);
            return;
        }
        throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
    }

    public BookDisplayEntity getBook() {
        return (BookDisplayEntity) this.arguments.get("book");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("book")) {
            BookDisplayEntity bookDisplayEntity = (BookDisplayEntity) this.arguments.get("book");
            // Chooses putParcelable from the static type BookDisplayEntity; a null entry lands
            // here too and is stored as null.
            if (Parcelable.class.isAssignableFrom(BookDisplayEntity.class) || bookDisplayEntity == null) {
                bundle.putParcelable("book", (Parcelable) Parcelable.class.cast(bookDisplayEntity));
            } else if (Serializable.class.isAssignableFrom(BookDisplayEntity.class)) {
                bundle.putSerializable("book", (Serializable) Serializable.class.cast(bookDisplayEntity));
            } else {
                throw new UnsupportedOperationException(BookDisplayEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_book_to_chapters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ActionBookToChapters.class != o.getClass()) {
            return false;
        }
        ActionBookToChapters that = (ActionBookToChapters) o;
        // Two actions differ if only one of them has the "book" key, even when both getters would
        // return null.
        if (this.arguments.containsKey("book") != that.arguments.containsKey("book")) {
            return false;
        }
        if (getBook() != null) {
            if (!getBook().equals(that.getBook())) {
                return false;
            }
        } else if (that.getBook() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked value: a book hashing to 2 yields (2 + 31) * 31 + actionId = 1023 + actionId.
        return (((getBook() != null ? getBook().hashCode() : 0) + 31) * 31) + getActionId();
    }

    @Override
    public String toString() {
        // Yields text of the form ActionBookToChapters(actionId=<id>){book=<book>}.
        StringBuilder sb = new StringBuilder("ActionBookToChapters(actionId=");
        sb.append(getActionId());
        sb.append("){book=");
        sb.append(getBook());
        sb.append("}");
        return sb.toString();
    }
}
