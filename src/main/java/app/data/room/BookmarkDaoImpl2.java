/*
 * Reads and writes the bookmarks table on one RoomDatabase. The constructor builds an upsert
 * adapter and two delete statements into final fields. insert and the two delete methods pass
 * these, with their arguments, to Statements. The read methods build a RoomSQLiteQuery, check they
 * are not inside a suspending transaction, and map each cursor row to an entity by column name.
 * They always close the cursor and release the query in finally. getRandomVerse reads verses
 * rather than bookmarks, choosing one through verse_preference.
 */
package app.data.room;

import ajl.com.data.entity.BookmarkEntity;
import ajl.com.data.entity.VerseBookEntity;
import ajl.com.data.entity.VerseBookmarkEntity;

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
public final class BookmarkDaoImpl2 implements BookmarkDao {
  // Shared by every query and statement of this object; the adapter and both statements are tied
  // to it when the constructor runs.
  public final RoomDatabase database;

  // Upserts one BookmarkEntity per call; it is built once and reused by insert.
  public final EntityInsertionAdapter<BookmarkEntity> bookmarkInsertionAdapter;

  // Deletes a single bookmark by its _id, the value bound at index 1.
  public final SharedSQLiteStatement deleteBookmarkStatement;

  // Deletes every bookmark row whose folder_id matches the bound value.
  public final SharedSQLiteStatement deleteFolderBookmarksStatement;

  public BookmarkDaoImpl2(RoomDatabase database) {
    this.database = database;
    this.bookmarkInsertionAdapter = new EntityInsertionAdapter<BookmarkEntity>(database) {
      @Override
      public String createQuery() {
        // nullif stores a bound _id of 0 as NULL, so a new entity with id 0 is not written under
        // key 0. A non-zero _id that already exists makes OR REPLACE overwrite that row.
        return "INSERT OR REPLACE INTO `bookmarks` (`_id`,`verse_id`,`addedon`,`folder_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
        // Indexes 1 to 4 follow the column list of createQuery. All four values are bound as
        // longs, so only nullif can make a stored value NULL.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getVerse_id());
        stmt.bindLong(3, value.getAddedon());
        stmt.bindLong(4, value.getFolder_id());
      }
    };
    this.deleteBookmarkStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookmarks WHERE _id = ?";
      }
    };
    this.deleteFolderBookmarksStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookmarks WHERE folder_id = ?";
      }
    };
  }

  // Every bookmark in Bible order, with the same columns as BookmarkRepositoryImpl's sorted queries.
  @Override
  public List<VerseBookmarkEntity> getAllBookmarks() {
    // b._id and b.verse_id are aliased because v.* already brings a column named _id. bookmarked,
    // noted and hasFootnote each carry a verse id when present. The LEFT JOINs give one output row
    // per matching note and footnote, so a verse bookmarked once with two notes and one footnote
    // yields two rows.
    final String _sql = "SELECT v.*,b._id as bookmark_id,b.verse_id as bookmarked,b.addedon,n.verse_id as noted,f.verse_id as hasFootnote,bf.foldername,bk.book_eng_name, bk.book_mal_name FROM bookmarks b "
        + "INNER JOIN verses v ON v._id=b.verse_id LEFT JOIN notes n ON v._id=n.verse_id "
        + "LEFT JOIN footnotes f ON v._id=f.verse_id LEFT JOIN bookmark_folder bf ON b.folder_id = bf.id LEFT JOIN books bk ON v.book_no = bk._id ORDER BY v._id ASC";
    // Zero arguments, since the SQL has no placeholders. The query object comes from Room's pool
    // and goes back through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the calling thread is inside a suspending Room transaction, before any SQL runs.
    database.assertNotSuspendingTransaction();
    // false keeps the returned cursor rather than copying it into memory, and the null
    // cancellation signal means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by name, so the order of columns in the SELECT does not matter; a
      // missing column throws IllegalArgumentException.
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
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfAddedon = CursorUtil.getColumnIndexOrThrow(_cursor, "addedon");
      // noted and hasFootnote come from LEFT JOINs and are NULL when the verse has no note or
      // footnote; getInt on a window-backed cursor reads that NULL as 0.
      final int _cursorIndexOfNoted = CursorUtil.getColumnIndexOrThrow(_cursor, "noted");
      final int _cursorIndexOfHasFootnote = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFootnote");
      // foldername is NULL when folder_id matches no bookmark_folder row.
      final int _cursorIndexOfFoldername = CursorUtil.getColumnIndexOrThrow(_cursor, "foldername");
      final int _cursorIndexOfBookEngName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_eng_name");
      final int _cursorIndexOfBookMalName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_mal_name");
      // Sized from getCount so the list does not grow while rows are added; an empty table gives
      // an empty list, not null.
      final List<VerseBookmarkEntity> _result = new ArrayList<VerseBookmarkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor takes values in its own order, not the SELECT order: verse _id first,
        // then bookmark_id, bookmarked, hasFootnote, noted. The fifteenth argument is always null
        // here.
        _result.add(new VerseBookmarkEntity(_cursor.getInt(_cursorIndexOf_id), _cursor.getInt(_cursorIndexOfBookmarkId),
            _cursor.getInt(_cursorIndexOfBookmarked), _cursor.getInt(_cursorIndexOfHasFootnote), _cursor.getInt(_cursorIndexOfNoted),
            _cursor.getString(_cursorIndexOfTestament), _cursor.getString(_cursorIndexOfBook), _cursor.getInt(_cursorIndexOfBookNo),
            _cursor.getInt(_cursorIndexOfChapter), _cursor.getInt(_cursorIndexOfActualChapterNo), _cursor.getInt(_cursorIndexOfVerseNo),
            _cursor.getString(_cursorIndexOfVerse), _cursor.getString(_cursorIndexOfHeading), _cursor.getString(_cursorIndexOfFoldername),
            null, _cursor.getString(_cursorIndexOfVerseEn), _cursor.getLong(_cursorIndexOfAddedon),
            _cursor.getString(_cursorIndexOfBookEngName), _cursor.getString(_cursorIndexOfBookMalName)));
      }
      return _result;
    } finally {
      // Runs on both return and exception, so a failed row read still frees the cursor and the
      // pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getBookmarkCount(int verseId) {
    // One placeholder, bound to verseId just below. COUNT(*) counts bookmark rows, so a verse kept
    // in two folders gives 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM bookmarks WHERE verse_id = ?", 1);
    _statement.bindLong(1, verseId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // COUNT(*) without GROUP BY always yields one row, so the 0 fallback only covers an empty
      // cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(BookmarkEntity bookmark) {
    // Returns the long from Statements.insert unchanged.
    return Statements.insert(database, bookmarkInsertionAdapter, bookmark);
  }

  @Override
  public void deleteBookmark(int bookmarkId) {
    // An id with no matching row changes nothing.
    Statements.executeUpdateDelete(database, deleteBookmarkStatement, bookmarkId);
  }

  @Override
  public void deleteFolderBookmarks(int folderId) {
    // Only the bookmarks go; call FolderDaoImpl.deleteBookmarkFolder as well to remove the folder
    // itself.
    Statements.executeUpdateDelete(database, deleteFolderBookmarksStatement, folderId);
  }


  // One random verse from the books listed in verse_preference, or null when there is none.
  @Override
  public VerseBookEntity getRandomVerse() {
    // The INNER JOIN keeps only verses of books present in verse_preference, so an empty
    // preference table yields no row, and a book_id listed twice doubles its verses' chance. ORDER
    // BY RANDOM() orders every joined row before LIMIT 1 takes the first. The LEFT JOIN leaves
    // both book names NULL if books has no matching _id.
    final String _sql = "SELECT verses.*,books.book_eng_name,books.book_mal_name FROM verses INNER JOIN verse_preference ON verses.book_no=verse_preference.book_id LEFT JOIN books ON  books._id=verses.book_no ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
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
      // moveToFirst is false only when the join produced no rows.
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
        // Arguments follow the verses columns and then the two book names, the same order as the
        // reads above.
        _result = new VerseBookEntity(_tmp_id,_tmpTestament,_tmpBook,_tmpBook_no,_tmpChapter,_tmpActual_chapter_no,_tmpVerse_no,_tmpVerse,_tmpHeading,_tmpVerse_en,_tmpBook_eng_name,_tmpBook_mal_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
