/*
 * Lazy factory that, on each invoke, builds a new BookmarkListViewModel from the folder use case
 * it reads off the scope's fragment at that moment.
 */
package app.bookmark.dialog;

public final class BookmarkFoldersViewModelInitializer extends kotlin.jvm.internal.Lambda<BookmarkListViewModel> implements kotlin.jvm.functions.Function0<BookmarkListViewModel> {
    public final BookmarkScope owner;

    public BookmarkFoldersViewModelInitializer(BookmarkScope bookmarkScope) {
        super(0);
        this.owner = bookmarkScope;
    }

    @Override
    public final BookmarkListViewModel invoke() {
        return new BookmarkListViewModel(this.owner.fragment.folderUseCase);
    }
}
