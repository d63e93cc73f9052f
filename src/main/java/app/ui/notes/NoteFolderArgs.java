/*
 * Reads and checks the single navigation argument noteFolderName, a NoteFolderDisplayEntity, from
 * a Bundle into a map, and compares instances by that value. fromBundle is the only method here
 * that fills the map. It reads the same key that NoteFolderToNotesAction.getArguments writes.
 */
package app.ui.notes;

import ajl.com.domain.entities.NoteFolderDisplayEntity;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class NoteFolderArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static NoteFolderArgs fromBundle(Bundle bundle) {
        NoteFolderArgs __result = new NoteFolderArgs();
        // Setting this class's loader lets the bundle rebuild the entity class when get is called.
        bundle.setClassLoader(NoteFolderArgs.class.getClassLoader());
        if (bundle.containsKey("noteFolderName")) {
            NoteFolderDisplayEntity noteFolderName;
            // The check is on the class, not the value, so for a given entity type it always takes
            // the same branch. A type that is neither Parcelable nor Serializable always throws.
            if (Parcelable.class.isAssignableFrom(NoteFolderDisplayEntity.class) || Serializable.class.isAssignableFrom(NoteFolderDisplayEntity.class)) {
                noteFolderName = (NoteFolderDisplayEntity) bundle.get("noteFolderName");
            } else {
                throw new UnsupportedOperationException(NoteFolderDisplayEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is rejected. Like a missing key below, it
            // throws IllegalArgumentException.
            if (noteFolderName == null) {
                throw new IllegalArgumentException("Argument \"noteFolderName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("noteFolderName", noteFolderName);
        } else {
            throw new IllegalArgumentException("Required argument \"noteFolderName\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public NoteFolderDisplayEntity getNoteFolderName() {
        return (NoteFolderDisplayEntity) arguments.get("noteFolderName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || NoteFolderArgs.class != object.getClass()) {
            return false;
        }
        NoteFolderArgs that = (NoteFolderArgs) object;
        // Two instances are equal only if both have or both lack the key and their entities are
        // equal. Two null entities count as equal.
        if (arguments.containsKey("noteFolderName") != that.arguments.containsKey("noteFolderName")) {
            return false;
        }
        if (getNoteFolderName() != null ? !getNoteFolderName().equals(that.getNoteFolderName()) : that.getNoteFolderName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and mixes in the entity's hash, or 0 for null: an entity hash h gives 31 +
        // h.
        result = 31 * result + (getNoteFolderName() != null ? getNoteFolderName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NotesListFragmentArgs{"
                + "noteFolderName=" + getNoteFolderName()
                + "}";
    }
}
