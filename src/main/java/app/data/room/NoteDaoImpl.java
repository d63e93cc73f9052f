package app.data.room;

import ajl.com.data.entity.NoteEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDaoImpl implements NoteDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<NoteEntity> noteInsertionAdapter;

  public final SharedSQLiteStatement deleteNoteStatement;

  public final SharedSQLiteStatement updateNoteStatement;

  public final SharedSQLiteStatement deleteNotesByFolderStatement;

  public NoteDaoImpl(RoomDatabase database) {
    this.database = database;
    this.noteInsertionAdapter = new EntityInsertionAdapter<NoteEntity>(database) {
      public String createQuery() {
        // nullif maps an _id of 0 to NULL, so a new row is added. An existing _id has all four
        // columns replaced.
        return "INSERT OR REPLACE INTO `notes` (`_id`,`verse_id`,`note`,`folder_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getVerse_id());
        // Null note text is stored as NULL. verse_id and folder_id are always bound as numbers.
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
        // The new note text binds at index 1 and the _id at index 2.
        String query = "UPDATE notes SET note= ? WHERE _id = ?";
        return query;
      }
    };
    this.deleteNotesByFolderStatement = new SharedSQLiteStatement(database) {
      public String createQuery() {
        // Removes every note in the given folder, not a single note.
        String query = "DELETE FROM notes WHERE folder_id = ?";
        return query;
      }
    };
  }


}
