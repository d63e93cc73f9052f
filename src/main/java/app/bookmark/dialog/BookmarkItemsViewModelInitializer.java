package app.bookmark.dialog;

/**
 * Builds a BookmarkListViewModel from the owner's bookmarkUseCase, not its folderUseCase.
 */
public final class BookmarkItemsViewModelInitializer extends n.p.c.i_2 implements n.p.b.a<BookmarkListViewModel> {
    public final BookmarkScope owner;

    public BookmarkItemsViewModelInitializer(BookmarkScope bookmarkScope) {
        super(0);
        this.owner = bookmarkScope;
    }

    @Override
    public final BookmarkListViewModel invoke() {
        return new BookmarkListViewModel(this.owner.this$0.bookmarkUseCase);
    }
}
