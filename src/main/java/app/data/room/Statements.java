package app.data.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Runs a DAO's shared statements and insertion adapters in a transaction, as Room's generated DAOs do. */
final class Statements {
  private Statements() {
  }

  /** Binds args from index 1 (Integer as a number, anything else as text) and executes the statement. */
  static int executeUpdateDelete(RoomDatabase database, SharedSQLiteStatement shared, Object... args) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = shared.acquire();
    for (int i = 0; i < args.length; i++) {
      if (args[i] instanceof Integer) {
        _stmt.bindLong(i + 1, (Integer) args[i]);
      } else {
        _stmt.bindString(i + 1, String.valueOf(args[i]));
      }
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      shared.release(_stmt);
    }
  }

  static <T> long insert(RoomDatabase database, EntityInsertionAdapter<T> adapter, T entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = adapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
