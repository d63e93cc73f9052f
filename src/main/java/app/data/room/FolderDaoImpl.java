/*
 * Stores and reads two kinds of folder, bookmark folders and note folders, on one RoomDatabase.
 * For each kind, the constructor prepares an upsert adapter and a delete-by-id statement. The
 * insert overloads and the two delete methods pass these to Statements. The two reads run plain
 * SELECTs, map rows by column name, and close the cursor and release the query in finally.
 * Deleting a folder here touches only the folder table, not the bookmarks or notes filed under it.
 */
package app.data.room;

import ajl.com.data.entity.BookmarkFolderEntity;
import ajl.com.data.entity.NotesFolderEntity;
import ajl.com.domain.entities.NoteFolderDisplayEntity;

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
public final class FolderDaoImpl implements FolderDao {
  // The database that every query and statement below runs on.
  public final RoomDatabase database;

  // Upserts bookmark_folder rows; used by insert(BookmarkFolderEntity).
  public final EntityInsertionAdapter<BookmarkFolderEntity> bookmarkFolderInsertionAdapter;

  // Upserts notes_folder rows; used by insert(NotesFolderEntity).
  public final EntityInsertionAdapter<NotesFolderEntity> notesFolderInsertionAdapter;

  public final SharedSQLiteStatement deleteBookmarkFolderStatement;

  public final SharedSQLiteStatement deleteNotesFolderStatement;

  public FolderDaoImpl(RoomDatabase database) {
    this.database = database;
    this.bookmarkFolderInsertionAdapter = new EntityInsertionAdapter<BookmarkFolderEntity>(database) {
      public String createQuery() {
        // An id of 0 is stored as NULL through nullif; an existing non-zero id makes OR REPLACE
        // overwrite that folder.
        return "INSERT OR REPLACE INTO `bookmark_folder` (`id`,`foldername`) VALUES (nullif(?, 0),?)";
      }

      public void bind(SupportSQLiteStatement stmt, BookmarkFolderEntity value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL rather than passed to bindString.
        if ((value.getFoldername() == null)) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFoldername());
        }
      }
    };
    this.notesFolderInsertionAdapter = new EntityInsertionAdapter<NotesFolderEntity>(database) {
      public String createQuery() {
        // Same nullif and OR REPLACE rules as the bookmark folder query, applied to notes_folder.
        return "INSERT OR REPLACE INTO `notes_folder` (`id`,`foldername`) VALUES (nullif(?, 0),?)";
      }

      public void bind(SupportSQLiteStatement stmt, NotesFolderEntity value) {
        stmt.bindLong(1, value.getId());
        if ((value.getFoldername() == null)) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFoldername());
        }
      }
    };
    this.deleteBookmarkFolderStatement = new SharedSQLiteStatement(database) {
      public String createQuery() {
        // Removes only the bookmark_folder row; bookmarks with this folder_id stay until
        // BookmarkDaoImpl2.deleteFolderBookmarks runs.
        String query = "DELETE FROM bookmark_folder WHERE id = ?";
        return query;
      }
    };
    this.deleteNotesFolderStatement = new SharedSQLiteStatement(database) {
      public String createQuery() {
        // Removes only the notes_folder row; NoteDaoImpl.deleteNotesByFolder removes the notes
        // filed under it.
        String query = "DELETE FROM notes_folder WHERE id = ?";
        return query;
      }
    };
  }

  @Override
  public List<BookmarkFolderEntity> getBookmarkFolders() {
    // There is no ORDER BY, so rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM bookmark_folder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFoldername = CursorUtil.getColumnIndexOrThrow(_cursor, "foldername");
      final List<BookmarkFolderEntity> _result = new ArrayList<BookmarkFolderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkFolderEntity _item;
        final String _tmpFoldername;
        _tmpFoldername = _cursor.getString(_cursorIndexOfFoldername);
        // The entity is built from the name alone and receives its id through setId afterwards.
        _item = new BookmarkFolderEntity(_tmpFoldername);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Note folders together with the number of notes in each; the inner join leaves out empty folders.
  @Override
  public List<NoteFolderDisplayEntity> getNoteFolderDisplays() {
    // COUNT(notes.folder_id) counts joined note rows per group, so a folder with id 3 holding four
    // notes comes out as one row (3, its name, 4). The aliases _id, folderName and count are the
    // names the index lookups below expect.
    final String _sql = "SELECT notes_folder.id as _id,notes_folder.foldername as folderName,COUNT(notes.folder_id) as count FROM notes_folder INNER JOIN notes ON notes.folder_id = notes_folder.id GROUP BY notes.folder_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<NoteFolderDisplayEntity> _result = new ArrayList<NoteFolderDisplayEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteFolderDisplayEntity _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOf_id);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item = new NoteFolderDisplayEntity(_tmp_id,_tmpFolderName,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Java picks this overload by the argument's static type, so a NotesFolderEntity goes to
  // notesFolderInsertionAdapter.
  @Override
  public long insert(NotesFolderEntity notesFolderEntity) {
    return Statements.insert(database, notesFolderInsertionAdapter, notesFolderEntity);
  }

  @Override
  public long insert(BookmarkFolderEntity bookmarkFolderEntity) {
    return Statements.insert(database, bookmarkFolderInsertionAdapter, bookmarkFolderEntity);
  }

  @Override
  public void deleteBookmarkFolder(int id) {
    // An id with no matching folder row changes nothing.
    Statements.executeUpdateDelete(database, deleteBookmarkFolderStatement, id);
  }

  @Override
  public void delete(int id) {
    // Deletes from notes_folder, not bookmark_folder; the bookmark kind has its own
    // deleteBookmarkFolder.
    Statements.executeUpdateDelete(database, deleteNotesFolderStatement, id);
  }
}
