package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkDisplayEntity;
import ajl.com.domain.entities.BookmarkFolderDisplayEntity;

import app.domain.usecase.GetBookmarkUseCase;

import j.p.u;

import java.util.List;

/**
 * Holds the bookmark and folder data for the bookmark list; both fields start as empty containers.
 */
public final class BookmarkListViewModel extends u {
    public final GetBookmarkUseCase useCase;
    public j.p.o_2<List<BookmarkDisplayEntity>> bookmarks;
    public j.p.o_2<List<BookmarkFolderDisplayEntity>> folders;

    public final void loadBookmarks(int sortType, int page) {
        // Assigns a new object instead of updating the old one, so observers must be registered
        // again after each call.
        j.p.o_2<List<BookmarkDisplayEntity>> liveBookmarks = this.useCase.repository.getBookmarks(sortType, page);
        this.bookmarks = liveBookmarks;
    }

    public BookmarkListViewModel(GetBookmarkUseCase getBookmarkUseCase) {
        super();
        this.useCase = getBookmarkUseCase;
        this.bookmarks = new j.p.o_2<>();
        this.folders = new j.p.o_2<>();
    }
}
