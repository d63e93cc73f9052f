package app.domain.repository;

import ajl.com.domain.entities.BookmarkDisplayEntity;
import ajl.com.domain.entities.BookmarkFolderDisplayEntity;

import j.p.o_2;

import java.util.List;

/**
 * Bookmark reads come back as o_2 values. Deletes take a row id and return nothing.
 */
public interface BookmarkRepository {
    o_2<List<BookmarkDisplayEntity>> getBookmarks(int folderId, int bookNumber);
    void deleteBookmark(int bookmarkId);
    o_2<List<BookmarkFolderDisplayEntity>> getBookmarkFolders();
    void deleteBookmarkFolder(int id);
}
