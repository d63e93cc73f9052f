/*
 * Runs the book reads and holds the verse_preference writes over a RoomDatabase, in the manner of
 * Room's generated DAOs. Each read acquires a pooled RoomSQLiteQuery, resolves column indexes once
 * by name, builds entities row by row, and closes and releases everything in finally. getBooks
 * lists the books in _id order; getBookNames lists the same books with a selected flag from
 * verse_preference. The insertion adapter and delete statement are built once in the constructor
 * and kept as fields for callers to execute.
 */
package app.data.room;

import ajl.com.data.entity.BookEntity;
import ajl.com.data.entity.BookPreferenceEntity;
import ajl.com.data.entity.VersePreferenceEntity;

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
public final class BookDaoImpl implements BookDao {
  public final RoomDatabase database;

  /** Adds a book to verse_preference, the books the random verse is drawn from. */
  public final EntityInsertionAdapter<VersePreferenceEntity> insertionAdapter;

  /** Removes one book from verse_preference; binds the book id. */
  public final SharedSQLiteStatement deleteStatement;

  public BookDaoImpl(RoomDatabase database) {
    this.database = database;
    // With OR REPLACE, a row that clashes with a unique key of verse_preference replaces the old
    // one instead of aborting the insert.
    this.insertionAdapter = new EntityInsertionAdapter<VersePreferenceEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `verse_preference` (`book_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersePreferenceEntity value) {
        // Only book_id is written, into the statement's single ? at index 1.
        stmt.bindLong(1, value.getBookId());
      }
    };
    // SharedSQLiteStatement compiles this once and reuses it while it is free; whoever acquires it
    // binds the book id at 1 and releases it afterwards.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A book id that is not listed matches no row, so 0 rows change and no error is raised.
        return "DELETE FROM verse_preference WHERE book_id = ?";
      }
    };
  }

  @Override
  public List<BookEntity> getBooks() {
    // The query has no ? marks, so it is acquired with 0 arguments and needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM books ORDER BY _id", 0);
    database.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Because indexes are found by name, the column order of books does not matter, but a
      // missing column throws before any row is read.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
      final int _cursorIndexOfBookCat = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cat");
      final int _cursorIndexOfBookEngName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_eng_name");
      final int _cursorIndexOfBookMalName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_mal_name");
      final int _cursorIndexOfBookShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_short_name");
      // Pre-sized to the row count; an empty table gives an empty list, never null.
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The arguments must follow BookEntity's constructor order: id, chapter_count, book_cat,
        // book_eng_name, book_mal_name, book_short_name.
        _result.add(new BookEntity(_cursor.getInt(_cursorIndexOf_id), _cursor.getInt(_cursorIndexOfChapterCount),
            _cursor.getString(_cursorIndexOfBookCat), _cursor.getString(_cursorIndexOfBookEngName),
            _cursor.getString(_cursorIndexOfBookMalName), _cursor.getString(_cursorIndexOfBookShortName)));
      }
      return _result;
    } finally {
      // Runs on return and on exception alike, returning the query to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookPreferenceEntity> getBookNames() {
    // The LEFT JOIN keeps every book, and verse_preference.book_id is NULL for an unlisted one, so
    // selected is 1 or 0. Example: with only book 3 listed, book 3 gets 1 and all others 0.
    final String _sql = "SELECT books.*, verse_preference.book_id IS NOT NULL AS selected FROM books LEFT JOIN verse_preference ON books._id = verse_preference.book_id ORDER BY books._id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
      final int _cursorIndexOfBookCat = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cat");
      final int _cursorIndexOfBookEngName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_eng_name");
      final int _cursorIndexOfBookMalName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_mal_name");
      final int _cursorIndexOfBookShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_short_name");
      // selected is read with getInt, so it reaches BookPreferenceEntity as 0 or 1.
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final List<BookPreferenceEntity> _result = new ArrayList<BookPreferenceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BookPreferenceEntity(_cursor.getInt(_cursorIndexOf_id), _cursor.getInt(_cursorIndexOfChapterCount),
            _cursor.getString(_cursorIndexOfBookCat), _cursor.getString(_cursorIndexOfBookEngName),
            _cursor.getString(_cursorIndexOfBookMalName), _cursor.getString(_cursorIndexOfBookShortName),
            _cursor.getInt(_cursorIndexOfSelected)));
      }
      return _result;
    } finally {
      // Cleanup mirrors getBooks and also runs if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
