/*
 * Implements AppDatabase by hand, the way Room's generated class would. The open helper's delegate
 * creates the tables at version 1 and accepts any schema it finds. Each DAO is built lazily, once
 * per database instance. TABLES is the one list used to drop tables, to track invalidation and to
 * clear data, so it must name every table that CREATE_TABLES makes.
 */
package ajl.com.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.room.BookDao;
import app.data.room.BookDaoImpl;
import app.data.room.BookmarkDao;
import app.data.room.BookmarkDaoImpl2;
import app.data.room.ColorTagDao;
import app.data.room.ColorTagDaoImpl;
import app.data.room.FolderDao;
import app.data.room.FolderDaoImpl;
import app.data.room.FootNoteDao;
import app.data.room.NoteDao;
import app.data.room.NoteDaoImpl;
import app.data.room.SearchHistoryDao;
import app.data.room.SearchHistoryDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * Hand-written in the shape of Room's generated code. The bundled database (src/main/sql/bible.sql)
 * has these tables; they are created empty only when no bundled file is in place.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
  // both the identity and the legacy hash.
  private static final String IDENTITY_HASH = "5b1f0c6e2a7d4e3b9c8a1f2e3d4c5b6a";

  private static final String[] TABLES = {"books", "verses", "footnotes", "bookmarks", "bookmark_folder",
      "notes", "notes_folder", "search_history", "verse_preference", "color_tags"};

  // IF NOT EXISTS makes every statement harmless on a file that already has the table.
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS books (_id INTEGER PRIMARY KEY NOT NULL, chapter_count INTEGER NOT NULL, book_cat TEXT, book_eng_name TEXT, book_mal_name TEXT, book_short_name TEXT)",
      "CREATE TABLE IF NOT EXISTS verses (_id INTEGER PRIMARY KEY NOT NULL, testament TEXT, book TEXT, book_no INTEGER NOT NULL, chapter INTEGER NOT NULL, actual_chapter_no INTEGER NOT NULL, verse_no INTEGER NOT NULL, verse TEXT, heading TEXT, verse_en TEXT)",
      "CREATE TABLE IF NOT EXISTS footnotes (_id INTEGER PRIMARY KEY NOT NULL, testament TEXT, book_name TEXT, book_id INTEGER NOT NULL, chapter_no INTEGER NOT NULL, verse_number INTEGER NOT NULL, verse_id INTEGER NOT NULL, footnote TEXT)",
      "CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, verse_id INTEGER NOT NULL, addedon INTEGER NOT NULL, folder_id INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS bookmark_folder (id INTEGER PRIMARY KEY AUTOINCREMENT, foldername TEXT)",
      "CREATE TABLE IF NOT EXISTS notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, verse_id INTEGER NOT NULL, note TEXT, folder_id INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS notes_folder (id INTEGER PRIMARY KEY AUTOINCREMENT, foldername TEXT)",
      "CREATE TABLE IF NOT EXISTS search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, search_keyword TEXT, date INTEGER NOT NULL, result_count INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS verse_preference (book_id INTEGER PRIMARY KEY NOT NULL)",
      "CREATE TABLE IF NOT EXISTS color_tags (verse_id INTEGER PRIMARY KEY NOT NULL, color INTEGER NOT NULL)"};

  // volatile lets the unlocked first null check in each getter see a fully built DAO once another
  // thread has stored it.
  private volatile BookDao bookDao;
  private volatile BookmarkDao bookmarkDao;
  private volatile NoteDao noteDao;
  private volatile FolderDao folderDao;
  private volatile SearchHistoryDao searchHistoryDao;
  private volatile FootNoteDao footNoteDao;
  private volatile ColorTagDao colorTagDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version. Opening a file stored with another version goes through Room's
    // migration path.
    final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs only when the open helper makes a new, empty file. The master table and the hash
        // row go in after the data tables.
        for (String sql : CREATE_TABLES) {
          db.execSQL(sql);
        }
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
      }

      // The invalidation tracker needs the opened database before any observer can be told of
      // table changes.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before a migration. None of the tables here are FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // The bundled file has no room_master_table: its tables are taken as they are.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // true lets the database open whatever tables the file actually holds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    final SupportSQLiteOpenHelper.Callback callback =
        new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration config =
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(callback)
            .build();
    return configuration.sqliteOpenHelperFactory.create(config);
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views. The tracker watches exactly the names in
    // TABLES.
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    // All the DELETEs share one transaction, and endTransaction sits in finally. A failing DELETE
    // therefore rolls back the earlier ones instead of leaving some tables empty.
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log first. VACUUM then shrinks the file, but only
      // outside a transaction, because SQLite refuses to vacuum inside one.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BookDao bookDao() {
    // Double-checked locking: the lock is taken only while the field is still null, so later calls
    // return the stored DAO without synchronizing.
    if (bookDao == null) {
      synchronized (this) {
        if (bookDao == null) {
          bookDao = new BookDaoImpl(this);
        }
      }
    }
    return bookDao;
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (bookmarkDao == null) {
      synchronized (this) {
        if (bookmarkDao == null) {
          bookmarkDao = new BookmarkDaoImpl2(this);
        }
      }
    }
    return bookmarkDao;
  }

  @Override
  public NoteDao noteDao() {
    if (noteDao == null) {
      synchronized (this) {
        if (noteDao == null) {
          noteDao = new NoteDaoImpl(this);
        }
      }
    }
    return noteDao;
  }

  @Override
  public FolderDao folderDao() {
    if (folderDao == null) {
      synchronized (this) {
        if (folderDao == null) {
          folderDao = new FolderDaoImpl(this);
        }
      }
    }
    return folderDao;
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (searchHistoryDao == null) {
      synchronized (this) {
        if (searchHistoryDao == null) {
          searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
      }
    }
    return searchHistoryDao;
  }

  @Override
  public FootNoteDao footNoteDao() {
    if (footNoteDao == null) {
      synchronized (this) {
        if (footNoteDao == null) {
          footNoteDao = new FootNoteDao(this);
        }
      }
    }
    return footNoteDao;
  }

  // All seven getters lock on this same instance, so two threads asking for different DAOs for the
  // first time wait on each other.
  @Override
  public ColorTagDao colorTagDao() {
    if (colorTagDao == null) {
      synchronized (this) {
        if (colorTagDao == null) {
          colorTagDao = new ColorTagDaoImpl(this);
        }
      }
    }
    return colorTagDao;
  }
}
