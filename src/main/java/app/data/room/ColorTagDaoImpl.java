/*
 * Writes a verse's colour tag through a Room insertion adapter built once in the constructor.
 * insert runs that adapter in a transaction via Statements.insert.
 */
package app.data.room;

import ajl.com.data.entity.ColorTagEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ColorTagDaoImpl implements ColorTagDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ColorTagEntity> insertionAdapter;

  public ColorTagDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ColorTagEntity>(database) {
      @Override
      public String createQuery() {
        // verse_id is unique, so a verse's earlier tag is replaced.
        return "INSERT OR REPLACE INTO `color_tags` (`verse_id`,`color`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ColorTagEntity value) {
        stmt.bindLong(1, value.getVerseId());
        // The colour is stored as a plain number; VerseAdapter passes the read-back value to
        // ContextCompat.getColor as a colour resource id.
        stmt.bindLong(2, value.getColor());
      }
    };
  }

  @Override
  public void insert(ColorTagEntity colorTag) {
    // Statements.insert returns the new row id, which is dropped here, so a caller sees only an
    // exception on failure.
    Statements.insert(database, insertionAdapter, colorTag);
  }
}
