package app.bookmark.dialog;

import ajl.com.bible.ui.bookmark.BookmarkBaseFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains a bookmark screen's view model, scoped to that screen: the folders screen's from
 * its folderUseCase, the bookmark list's from its bookmarkUseCase.
 */
public final class BookmarkScope extends Lambda<BookmarkListViewModel> implements Function0<BookmarkListViewModel> {
    public final BookmarkBaseFragment fragment;
    public final boolean folders;

    public BookmarkScope(BookmarkBaseFragment fragment, boolean folders) {
        super(0);
        this.fragment = fragment;
        this.folders = folders;
    }

    @Override
    public BookmarkListViewModel invoke() {
        Function0<BookmarkListViewModel> initializer = this.folders
                ? new BookmarkFoldersViewModelInitializer(this) : new BookmarkItemsViewModelInitializer(this);
        return ViewModelExtensions.viewModelProvider(this.fragment, new ViewModelFactory<>(initializer))
                .get(BookmarkListViewModel.class);
    }
}
