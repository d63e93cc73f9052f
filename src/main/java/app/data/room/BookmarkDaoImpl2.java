package app.data.room;

import ajl.com.data.entity.BookmarkEntity;
import ajl.com.data.entity.VerseBookEntity;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl2 implements BookmarkDao2 {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<BookmarkEntity> bookmarkInsertionAdapter;

  public BookmarkDaoImpl2(RoomDatabase database) {
    this.database = database;
    this.bookmarkInsertionAdapter = new EntityInsertionAdapter<BookmarkEntity>(database) {
      @Override
      public String createQuery() {
        // nullif maps an _id of 0 to NULL, so a new bookmark gets a fresh id. Otherwise the row
        // with that _id is replaced.
        return "INSERT OR REPLACE INTO `bookmarks` (`_id`,`verse_id`,`addedon`,`folder_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getVerse_id());
        stmt.bindLong(3, value.getAddedon());
        stmt.bindLong(4, value.getFolder_id());
      }
    };
  }

  // One random verse from the books listed in verse_preference, or null when there is none.
  @Override
  public VerseBookEntity getRandomVerse() {
    // The inner join keeps only verses whose book_no appears in verse_preference. The left join
    // keeps a verse even when no books row matches, which leaves both book names null. ORDER BY
    // RANDOM() orders the whole matching set before LIMIT 1 takes one row.
    final String _sql = "SELECT verses.*,books.book_eng_name,books.book_mal_name FROM verses INNER JOIN verse_preference ON verses.book_no=verse_preference.book_id LEFT JOIN books ON  books._id=verses.book_no ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // _id comes only from verses.*, because books._id is not selected. verses.* must supply
      // every column looked up here, or getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
      final int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
      final int _cursorIndexOfBookNo = CursorUtil.getColumnIndexOrThrow(_cursor, "book_no");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfActualChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_chapter_no");
      final int _cursorIndexOfVerseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "verse_no");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfVerseEn = CursorUtil.getColumnIndexOrThrow(_cursor, "verse_en");
      final int _cursorIndexOfBookEngName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_eng_name");
      final int _cursorIndexOfBookMalName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_mal_name");
      final VerseBookEntity _result;
      // An empty result, such as when verse_preference has no rows, returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOf_id);
        final String _tmpTestament;
        _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
        final String _tmpBook;
        _tmpBook = _cursor.getString(_cursorIndexOfBook);
        final int _tmpBook_no;
        _tmpBook_no = _cursor.getInt(_cursorIndexOfBookNo);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        final int _tmpActual_chapter_no;
        _tmpActual_chapter_no = _cursor.getInt(_cursorIndexOfActualChapterNo);
        final int _tmpVerse_no;
        _tmpVerse_no = _cursor.getInt(_cursorIndexOfVerseNo);
        final String _tmpVerse;
        _tmpVerse = _cursor.getString(_cursorIndexOfVerse);
        final String _tmpHeading;
        _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
        final String _tmpVerse_en;
        _tmpVerse_en = _cursor.getString(_cursorIndexOfVerseEn);
        final String _tmpBook_eng_name;
        _tmpBook_eng_name = _cursor.getString(_cursorIndexOfBookEngName);
        final String _tmpBook_mal_name;
        _tmpBook_mal_name = _cursor.getString(_cursorIndexOfBookMalName);
        _result = new VerseBookEntity(_tmp_id,_tmpTestament,_tmpBook,_tmpBook_no,_tmpChapter,_tmpActual_chapter_no,_tmpVerse_no,_tmpVerse,_tmpHeading,_tmpVerse_en,_tmpBook_eng_name,_tmpBook_mal_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally runs on both the null path and the found path.
      _cursor.close();
      _statement.release();
    }
  }
}
