package app.data.room;

import ajl.com.data.entity.BookEntity;
import ajl.com.data.entity.BookPreferenceEntity;

import java.util.List;

public interface BookDao {
  List<BookEntity> getBooks();

  /** Every book, each with selected = 1 when verse_preference lists it. */
  List<BookPreferenceEntity> getBookNames();
}
