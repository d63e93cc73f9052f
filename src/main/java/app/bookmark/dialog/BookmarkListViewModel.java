/*
 * Holds the live bookmark and folder lists for the bookmark screen. Both start as empty
 * MutableLiveData objects. loadBookmarks replaces the bookmarks field with a new LiveData from the
 * use case's repository for a given sort type and folder id. Observers on the previous object are
 * not moved over, so callers must observe the field after each load.
 */
package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkDisplayEntity;
import ajl.com.domain.entities.BookmarkFolderDisplayEntity;

import app.domain.usecase.GetBookmarkUseCase;

import androidx.lifecycle.ViewModel;

import java.util.List;

public final class BookmarkListViewModel extends ViewModel {
    public final GetBookmarkUseCase useCase;
    public androidx.lifecycle.MutableLiveData<List<BookmarkDisplayEntity>> bookmarks;
    public androidx.lifecycle.MutableLiveData<List<BookmarkFolderDisplayEntity>> folders;

    public final void loadBookmarks(int sortType, int folderId) {
        androidx.lifecycle.MutableLiveData<List<BookmarkDisplayEntity>> liveBookmarks = this.useCase.repository.getBookmarks(sortType, folderId);
        this.bookmarks = liveBookmarks;
    }

    public BookmarkListViewModel(GetBookmarkUseCase getBookmarkUseCase) {
        super();
        this.useCase = getBookmarkUseCase;
        this.bookmarks = new androidx.lifecycle.MutableLiveData<>();
        this.folders = new androidx.lifecycle.MutableLiveData<>();
    }
}
