/*
 * Reads and writes the notes table on one RoomDatabase. The constructor prepares an upsert adapter
 * plus three statements: delete by _id, update text by _id, and delete by folder_id. insert,
 * delete, updateNote and deleteNotesByFolder pass these to Statements with their arguments.
 * getNotes joins each note of a folder to its verse, folder and book, maps rows by column name,
 * and closes the cursor and releases the query in finally.
 */
package app.data.room;

import ajl.com.data.entity.NoteEntity;
import ajl.com.data.entity.VerseNoteEntity;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDaoImpl implements NoteDao {
  // Used by getNotes and by every statement built in the constructor.
  public final RoomDatabase database;

  // Upserts one NoteEntity per insert call.
  public final EntityInsertionAdapter<NoteEntity> noteInsertionAdapter;

  public final SharedSQLiteStatement deleteNoteStatement;

  // Two placeholders: the note text first, then the _id.
  public final SharedSQLiteStatement updateNoteStatement;

  // Used to empty a folder of its notes; FolderDaoImpl.delete removes the folder row itself.
  public final SharedSQLiteStatement deleteNotesByFolderStatement;

  public NoteDaoImpl(RoomDatabase database) {
    this.database = database;
    this.noteInsertionAdapter = new EntityInsertionAdapter<NoteEntity>(database) {
      public String createQuery() {
        // nullif stores an _id of 0 as NULL; an existing non-zero _id makes OR REPLACE overwrite
        // that note, its verse and folder included.
        return "INSERT OR REPLACE INTO `notes` (`_id`,`verse_id`,`note`,`folder_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getVerse_id());
        // Note text may be null and is then bound as SQL NULL; the other three values are plain
        // longs.
        if ((value.getNote() == null)) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNote());
        }
        stmt.bindLong(4, value.getFolder_id());
      }
    };
    this.deleteNoteStatement = new SharedSQLiteStatement(database) {
      public String createQuery() {
        String query = "DELETE FROM notes WHERE _id = ?";
        return query;
      }
    };
    this.updateNoteStatement = new SharedSQLiteStatement(database) {

      public String createQuery() {
        String query = "UPDATE notes SET note= ? WHERE _id = ?";
        return query;
      }
    };
    this.deleteNotesByFolderStatement = new SharedSQLiteStatement(database) {
      public String createQuery() {
        String query = "DELETE FROM notes WHERE folder_id = ?";
        return query;
      }
    };
  }

  // The notes of one folder with their verses, folder name and book names, in Bible order.
  @Override
  public List<VerseNoteEntity> getNotes(int folderId) {
    // n._id is aliased to note_id because v.* already has _id. Sorting by v._id then n._id puts
    // several notes on one verse in note-id order: notes 7 and 4 on verse 10 come out 4, 7. The
    // INNER JOIN drops notes whose verse_id matches no verse, and the LEFT JOINs leave foldername
    // or the book names NULL when their row is gone.
    final String _sql = "SELECT v.*,n._id as note_id,n.note,nf.foldername,bk.book_eng_name,bk.book_mal_name FROM notes n "
        + "INNER JOIN verses v ON v._id = n.verse_id LEFT JOIN notes_folder nf ON n.folder_id = nf.id "
        + "LEFT JOIN books bk ON v.book_no = bk._id WHERE n.folder_id = ? ORDER BY v._id, n._id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The only placeholder is the folder id in the WHERE clause.
    _statement.bindLong(1, folderId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
      final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
      final int _cursorIndexOfBookMalName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_mal_name");
      final int _cursorIndexOfBookNo = CursorUtil.getColumnIndexOrThrow(_cursor, "book_no");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfActualChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_chapter_no");
      final int _cursorIndexOfVerseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "verse_no");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfBookEngName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_eng_name");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfFoldername = CursorUtil.getColumnIndexOrThrow(_cursor, "foldername");
      final int _cursorIndexOfVerseEn = CursorUtil.getColumnIndexOrThrow(_cursor, "verse_en");
      final List<VerseNoteEntity> _result = new ArrayList<VerseNoteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments go in the constructor's order: verse _id, note_id, testament, then
        // book_mal_name ahead of book_no; verse_en comes last.
        _result.add(new VerseNoteEntity(_cursor.getInt(_cursorIndexOf_id), _cursor.getInt(_cursorIndexOfNoteId),
            _cursor.getString(_cursorIndexOfTestament), _cursor.getString(_cursorIndexOfBookMalName),
            _cursor.getInt(_cursorIndexOfBookNo), _cursor.getInt(_cursorIndexOfChapter),
            _cursor.getInt(_cursorIndexOfActualChapterNo), _cursor.getInt(_cursorIndexOfVerseNo),
            _cursor.getString(_cursorIndexOfVerse), _cursor.getString(_cursorIndexOfHeading),
            _cursor.getString(_cursorIndexOfBookEngName), _cursor.getString(_cursorIndexOfNote),
            _cursor.getString(_cursorIndexOfFoldername), _cursor.getString(_cursorIndexOfVerseEn)));
      }
      return _result;
    } finally {
      // finally frees the cursor and the pooled query even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(NoteEntity note) {
    // Returns the long from Statements.insert unchanged.
    return Statements.insert(database, noteInsertionAdapter, note);
  }

  @Override
  public void delete(int noteId) {
    // An id with no matching row deletes nothing.
    Statements.executeUpdateDelete(database, deleteNoteStatement, noteId);
  }

  // The new note text binds at index 1 and the _id at index 2, as updateNoteStatement reads them.
  @Override
  public void updateNote(int noteId, String note) {
    Statements.executeUpdateDelete(database, updateNoteStatement, note, noteId);
  }

  @Override
  public void deleteNotesByFolder(int folderId) {
    // Removes every note with this folder_id in one statement; a folder id with no notes changes
    // nothing.
    Statements.executeUpdateDelete(database, deleteNotesByFolderStatement, folderId);
  }
}
