/*
 * Prepares, on the given RoomDatabase, an upsert adapter for search_history rows and a statement
 * that deletes one row by _id, keeping both in final fields.
 */
package app.data.room;

import ajl.com.data.entity.SearchHistoryEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  // The database that the adapter and the delete statement are tied to.
  public final RoomDatabase db;

  public final EntityInsertionAdapter<SearchHistoryEntity> insertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public SearchHistoryDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(database) {
      @Override
      public String createQuery() {
        // nullif stores an _id of 0 as NULL, and OR REPLACE overwrites a row whose non-zero _id
        // matches.
        return "INSERT OR REPLACE INTO `search_history` (`_id`,`search_keyword`,`date`,`result_count`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        stmt.bindLong(1, value.get_id());
        // A null keyword is bound as SQL NULL.
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        // date holds getDateInMillis and result_count holds getResultCount, both bound as integers.
        stmt.bindLong(3, value.getDateInMillis());
        stmt.bindLong(4, value.getResultCount());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // One placeholder, the _id of the row to remove.
        final String query = "DELETE FROM search_history WHERE _id = ?";
        return query;
      }
    };
  }

}
