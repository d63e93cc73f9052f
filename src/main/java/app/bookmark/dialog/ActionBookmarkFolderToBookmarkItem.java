/*
 * Describes one navigation action that carries a bookmark folder entity to the destination behind
 * action_bookmark_folder_to_bookmark_item. The constructor stores the folder in the arguments map
 * under "bookmarkFolderName" and refuses null. getArguments copies that entry into a Bundle in
 * whichever form the entity class supports. equals, hashCode and toString are derived from the
 * stored folder plus the action id.
 */
package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkFolderDisplayEntity;
import ajl.com.indonesia.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ActionBookmarkFolderToBookmarkItem implements NavDirections {
    /**
     * Public and mutable, so the one entry the constructor puts can still be removed or replaced
     * by other code; the getter, getArguments and equals all read it back from here.
     */
    public final HashMap arguments;

    /**
     * The directions argument is not read. A null folder throws IllegalArgumentException after the
     * empty map has been created, so no instance is produced.
     */
    public ActionBookmarkFolderToBookmarkItem(BookmarkFolderDisplayEntity bookmarkFolderDisplayEntity, BookmarkFoldersFragmentDirections directions) {
        this.arguments = new HashMap();
        if (bookmarkFolderDisplayEntity != null) {
            this.arguments.put("bookmarkFolderName", bookmarkFolderDisplayEntity);
            return;
        }
        throw new IllegalArgumentException("Argument \"bookmarkFolderName\" is marked as non-null but was passed a null value.");
    }

    public BookmarkFolderDisplayEntity getBookmarkFolderName() {
        return (BookmarkFolderDisplayEntity) this.arguments.get("bookmarkFolderName");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("bookmarkFolderName")) {
            BookmarkFolderDisplayEntity bookmarkFolderDisplayEntity = (BookmarkFolderDisplayEntity) this.arguments.get("bookmarkFolderName");
            // The test is on the declared class, not on the instance, and a null value also takes
            // this branch, so a null entry is written as a null Parcelable rather than throwing.
            if (Parcelable.class.isAssignableFrom(BookmarkFolderDisplayEntity.class) || bookmarkFolderDisplayEntity == null) {
                bundle.putParcelable("bookmarkFolderName", (Parcelable) Parcelable.class.cast(bookmarkFolderDisplayEntity));
            } else if (Serializable.class.isAssignableFrom(BookmarkFolderDisplayEntity.class)) {
                bundle.putSerializable("bookmarkFolderName", (Serializable) Serializable.class.cast(bookmarkFolderDisplayEntity));
            } else {
                // Reached only when the key is present and the entity class implements neither
                // Parcelable nor Serializable.
                throw new UnsupportedOperationException(BookmarkFolderDisplayEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_bookmark_folder_to_bookmark_item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ActionBookmarkFolderToBookmarkItem.class != o.getClass()) {
            return false;
        }
        ActionBookmarkFolderToBookmarkItem that = (ActionBookmarkFolderToBookmarkItem) o;
        // Key presence is compared before the values because getBookmarkFolderName returns null
        // both for a missing key and for a stored null.
        if (this.arguments.containsKey("bookmarkFolderName") != that.arguments.containsKey("bookmarkFolderName")) {
            return false;
        }
        if (getBookmarkFolderName() != null) {
            if (!getBookmarkFolderName().equals(that.getBookmarkFolderName())) {
                return false;
            }
        } else if (that.getBookmarkFolderName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a folder hashing to 5 gives (5 + 31) * 31 + actionId = 1116 + actionId, while a
        // null folder gives 961 + actionId.
        return (((getBookmarkFolderName() != null ? getBookmarkFolderName().hashCode() : 0) + 31) * 31) + getActionId();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActionBookmarkFolderToBookmarkItem(actionId=");
        sb.append(getActionId());
        sb.append("){bookmarkFolderName=");
        sb.append(getBookmarkFolderName());
        sb.append("}");
        return sb.toString();
    }
}
