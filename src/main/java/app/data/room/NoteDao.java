package app.data.room;

import ajl.com.data.entity.NoteEntity;
import ajl.com.data.entity.VerseNoteEntity;

import java.util.List;

/**
 * The notes of a folder and the writes NoteRepositoryImpl makes; NoteDaoImpl runs them through its
 * statement fields.
 */
public interface NoteDao {
  List<VerseNoteEntity> getNotes(int folderId);

  long insert(NoteEntity note);

  void delete(int noteId);

  void updateNote(int noteId, String note);

  void deleteNotesByFolder(int folderId);
}
