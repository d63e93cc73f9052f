/*
 * Lazy factory that builds a new BookmarkListViewModel on each invoke, wired to the bookmark use
 * case read from the scope's fragment when invoked.
 */
package app.bookmark.dialog;

public final class BookmarkItemsViewModelInitializer extends kotlin.jvm.internal.Lambda<BookmarkListViewModel> implements kotlin.jvm.functions.Function0<BookmarkListViewModel> {
    public final BookmarkScope owner;

    public BookmarkItemsViewModelInitializer(BookmarkScope bookmarkScope) {
        super(0);
        this.owner = bookmarkScope;
    }

    @Override
    public final BookmarkListViewModel invoke() {
        return new BookmarkListViewModel(this.owner.fragment.bookmarkUseCase);
    }
}
