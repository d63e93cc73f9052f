/*
 * Typed argument holder for the verse screen, built from a Bundle. fromBundle checks the required
 * chapter and the optional selectedVerse, then copies them into a map. The getters, equals,
 * hashCode and toString all read from that map, so every instance built by fromBundle compares and
 * prints consistently.
 */
package app.bible.ui.verse.sheet;

import ajl.com.domain.entities.ChapterDisplayEntity;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class VerseFragmentArgs {
    /**
     * Keyed by argument name. "chapter" is present on every instance built by fromBundle;
     * "selectedVerse" is present only when the bundle had it.
     */
    public final HashMap arguments = new HashMap();

    public static VerseFragmentArgs fromBundle(Bundle bundle) {
        VerseFragmentArgs verseFragmentArgs = new VerseFragmentArgs();
        // The class loader is set before bundle.get so the Parcelable chapter can be unmarshalled
        // with this app's classes.
        bundle.setClassLoader(VerseFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("chapter")) {
            throw new IllegalArgumentException("Required argument \"chapter\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(ChapterDisplayEntity.class) || Serializable.class.isAssignableFrom(ChapterDisplayEntity.class)) {
            ChapterDisplayEntity chapterDisplayEntity = (ChapterDisplayEntity) bundle.get("chapter");
            if (chapterDisplayEntity != null) {
                verseFragmentArgs.arguments.put("chapter", chapterDisplayEntity);
                if (bundle.containsKey("selectedVerse")) {
                    // getInt is read only after containsKey succeeds. A stored 0 therefore counts
                    // as present, while an absent key stays absent.
                    verseFragmentArgs.arguments.put("selectedVerse", Integer.valueOf(bundle.getInt("selectedVerse")));
                }
                return verseFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"chapter\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(ChapterDisplayEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    @SuppressWarnings("unchecked")
    public ChapterDisplayEntity getChapter() {
        return (ChapterDisplayEntity) this.arguments.get("chapter");
    }

    @SuppressWarnings("unchecked")
    public int getSelectedVerse() {
        // 0, no verse, when no selectedVerse was supplied. hashCode and toString call this as well.
        return this.arguments.containsKey("selectedVerse") ? ((Integer) this.arguments.get("selectedVerse")).intValue() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && VerseFragmentArgs.class == object.getClass()) {
            VerseFragmentArgs verseFragmentArgs = (VerseFragmentArgs) object;
            if (this.arguments.containsKey("chapter") != verseFragmentArgs.arguments.containsKey("chapter")) {
                return false;
            }
            // Chapters are compared with their own equals, and two null chapters count as equal.
            if (getChapter() != null ? !getChapter().equals(verseFragmentArgs.getChapter()) : verseFragmentArgs.getChapter() != null) {
                return false;
            }
            // Presence is compared before the value because getSelectedVerse returns 0 both for an
            // absent key and for a stored 0.
            if (this.arguments.containsKey("selectedVerse") != verseFragmentArgs.arguments.containsKey("selectedVerse")) {
                return false;
            }
            return getSelectedVerse() == verseFragmentArgs.getSelectedVerse();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null chapter with selectedVerse 5 gives (0 + 31) * 31 + 5 = 966.
        return ((getChapter() != null ? getChapter().hashCode() : 0) + 31) * 31 + getSelectedVerse();
    }

    @Override
    public String toString() {
        return "VerseFragmentArgs{chapter=" + getChapter() + ", selectedVerse=" + getSelectedVerse() + "}";
    }
}
