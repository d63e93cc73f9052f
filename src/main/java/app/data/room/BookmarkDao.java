/*
 * Declares the bookmark operations, several of which VerseRepositoryImpl relies on. updateBookmark
 * inserts only when getBookmarkCount for the verse is 0, while addBookmark calls insert directly.
 */
package app.data.room;

import ajl.com.data.entity.BookmarkEntity;
import ajl.com.data.entity.VerseBookEntity;
import ajl.com.data.entity.VerseBookmarkEntity;

import java.util.List;

public interface BookmarkDao {
  VerseBookEntity getRandomVerse();

  List<VerseBookmarkEntity> getAllBookmarks();

  int getBookmarkCount(int verseId);

  long insert(BookmarkEntity bookmark);

  void deleteBookmark(int bookmarkId);

  void deleteFolderBookmarks(int folderId);
}
