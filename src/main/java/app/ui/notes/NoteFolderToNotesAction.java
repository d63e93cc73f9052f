/*
 * A navigation direction from the folder list to the notes list that carries the chosen folder as
 * noteFolderName. The constructor stores the entity and rejects null. getArguments packs it into a
 * Bundle that the destination reads with NoteFolderArgs.fromBundle. getActionId names the
 * navigation action to run.
 */
package app.ui.notes;

import ajl.com.domain.entities.NoteFolderDisplayEntity;
import ajl.com.indonesia.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class NoteFolderToNotesAction implements NavDirections {
    public final HashMap arguments;

    @SuppressWarnings("unchecked")
    public NoteFolderToNotesAction(NoteFolderDisplayEntity noteFolderName, NoteFoldersListFragmentDirections directions) {
        this.arguments = new HashMap();
        // Rejecting null here means every instance built through this constructor holds a non-null
        // entity under the key.
        if (noteFolderName == null) {
            throw new IllegalArgumentException("Argument \"noteFolderName\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("noteFolderName", noteFolderName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("noteFolderName")) {
            NoteFolderDisplayEntity noteFolderName = (NoteFolderDisplayEntity) arguments.get("noteFolderName");
            // Parcelable is tried first, and a null value also goes through putParcelable, storing
            // null under the key. Serializable is the fallback, and any other type throws.
            if (Parcelable.class.isAssignableFrom(NoteFolderDisplayEntity.class) || noteFolderName == null) {
                __result.putParcelable("noteFolderName", (Parcelable) Parcelable.class.cast(noteFolderName));
            } else if (Serializable.class.isAssignableFrom(NoteFolderDisplayEntity.class)) {
                __result.putSerializable("noteFolderName", (Serializable) Serializable.class.cast(noteFolderName));
            } else {
                throw new UnsupportedOperationException(NoteFolderDisplayEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        // The navigation resource id of this action. It is also part of hashCode and toString.
        return R.id.action_note_folder_to_notes;
    }

    @SuppressWarnings("unchecked")
    public NoteFolderDisplayEntity getNoteFolderName() {
        return (NoteFolderDisplayEntity) arguments.get("noteFolderName");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || NoteFolderToNotesAction.class != o.getClass()) {
            return false;
        }
        NoteFolderToNotesAction that = (NoteFolderToNotesAction) o;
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
        int __result = 1;
        // Mixes in the action id after the entity hash: entity hash h and action id a give 31 *
        // (31 + h) + a.
        __result = 31 * __result + (getNoteFolderName() != null ? getNoteFolderName().hashCode() : 0);
        __result = 31 * __result + getActionId();
        return __result;
    }

    @Override
    public String toString() {
        // Prints the action id and the entity, for example when logging navigation.
        return "ActionNoteFolderToNotes(actionId=" + getActionId() + "){"
                + "noteFolderName=" + getNoteFolderName()
                + "}";
    }
}
