/*
 * Declares note reads, by folder and of all folders, as MutableLiveData lists; adding takes verse
 * id, text and folder id.
 */
package app.domain.repository;

import ajl.com.domain.entities.NoteDisplayEntity;
import ajl.com.domain.entities.NoteFolderDisplayEntity;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public interface NoteRepository {
    MutableLiveData<List<NoteDisplayEntity>> getNotes(int folderId);
    void addNote(int verseId, String note, int folderId);
    void deleteNote(int noteId);
    void deleteNoteFolder(int folderId);
    MutableLiveData<List<NoteFolderDisplayEntity>> getNoteFolders();
}
