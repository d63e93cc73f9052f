/*
 * Declares a single read of all footnotes, wrapped in a MutableLiveData list.
 */
package app.domain.repository;

import ajl.com.domain.entities.FootNoteDisplayEntity;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public interface FootNoteRepository {
    MutableLiveData<List<FootNoteDisplayEntity>> getFootNotes();
}
