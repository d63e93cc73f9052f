package app.data.room;

import androidx.room.RoomDatabase;

/** FootNoteRepositoryImpl runs its query on db directly. */
public final class FootNoteDao {
  public final RoomDatabase db;

  public FootNoteDao(RoomDatabase db) {
    this.db = db;
  }
}
