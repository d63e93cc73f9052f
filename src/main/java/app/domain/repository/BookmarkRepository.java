package app.domain.repository;

import ajl.com.domain.entities.BookmarkDisplayEntity;
import ajl.com.domain.entities.BookmarkFolderDisplayEntity;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Bookmark reads come back as MutableLiveData values. Deletes take a row id and return nothing.
 */
public interface BookmarkRepository {
    MutableLiveData<List<BookmarkDisplayEntity>> getBookmarks(int range, int folderId);
    void deleteBookmark(int bookmarkId);
    MutableLiveData<List<BookmarkFolderDisplayEntity>> getBookmarkFolders();
    void deleteBookmarkFolder(int id);
}
