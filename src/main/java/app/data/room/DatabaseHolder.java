/*
 * Holds one RoomDatabase in a final field set at construction.
 */
package app.data.room;

import androidx.room.RoomDatabase;

public final class DatabaseHolder {

  public final RoomDatabase database;

  public DatabaseHolder(RoomDatabase database) {
    this.database = database;
  }
}
