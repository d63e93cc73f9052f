package ajl.com.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.room.BookDao
import app.data.room.BookmarkDao
import app.data.room.ColorTagDao
import app.data.room.FolderDao
import app.data.room.FootNoteDao
import app.data.room.NoteDao
import app.data.room.SearchHistoryDao

/**
 * The Bible database. Its file is the one SplashActivity unzips from the assets; AppDatabase_Impl
 * (hand-written, no annotation processor) hands out the DAO implementations.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookDao(): BookDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun noteDao(): NoteDao
    abstract fun folderDao(): FolderDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun footNoteDao(): FootNoteDao
    abstract fun colorTagDao(): ColorTagDao

    companion object {
        const val DATABASE_NAME = "bible.db"

        @JvmField
        var INSTANCE: AppDatabase? = null

        /** One app-wide instance, opened on the first call. */
        @JvmStatic
        fun getInstance(context: Context?): AppDatabase = synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(context!!.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .build()
                .also { INSTANCE = it }
        }
    }
}
