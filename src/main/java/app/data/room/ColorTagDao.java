package app.data.room;

import ajl.com.data.entity.ColorTagEntity;

public interface ColorTagDao {
  /** A verse has one tag: a new one replaces the old. */
  void insert(ColorTagEntity colorTag);
}
