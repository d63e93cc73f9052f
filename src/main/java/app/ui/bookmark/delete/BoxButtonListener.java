/*
 * Click handler for the two buttons of the book selection sheet. Action 0 only dismisses the
 * sheet. Action 1 dismisses it and then writes each book's selection: it saves a preference for
 * each selected book and deletes the bookmark for each unselected one, each on its own background
 * coroutine. Finally it asks the repository for a fresh book list.
 */
package app.ui.bookmark.delete;

import ajl.com.data.entity.VersePreferenceEntity;
import ajl.com.domain.entities.BookDisplayEntity;

import android.view.View;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.ui.books.BooksViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class BoxButtonListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as Object and cast to VerseBoxBottomSheet on each click, so any other object makes the
     * cast fail.
     */
    public final Object sheet;

    public BoxButtonListener(int action, Object sheet) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action == 1) {
                ((VerseBoxBottomSheet) this.sheet).dismiss();
                VerseBoxBottomSheet bottomSheet = (VerseBoxBottomSheet) this.sheet;
                BooksSelectAdapter adapter = bottomSheet.booksAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("booksSelectAdapter");
                    throw null;
                }
                // Saves selected books and removes the rest in the background.
                for (BookDisplayEntity bookDisplayEntity : adapter.books) {
                    if (bookDisplayEntity.getSelected()) {
                        VersePreferenceEntity versePreferenceEntity = new VersePreferenceEntity(bookDisplayEntity.get_id());
                        // Each book gets its own coroutine on the IO dispatcher in GlobalScope.
                        // The writes run in no fixed order, can outlive the dismissed sheet, and
                        // this method returns before any of them finishes.
                        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveVerseCoroutine(versePreferenceEntity, null, bottomSheet));
                    } else {
                        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteBookmarkCoroutine(bookDisplayEntity, null, bottomSheet));
                    }
                }
                BooksViewModel viewModel = bottomSheet.getViewModel();
                // bookmarks is replaced right after the launches, which may still be running.
                // Observers of the previous LiveData are not moved to the new one.
                viewModel.bookmarks = viewModel.useCase.repository.getBooks();
            } else {
                // Any action other than 0 or 1 ends here, where throw null raises
                // NullPointerException.
                throw null;
            }
        } else {
            ((VerseBoxBottomSheet) this.sheet).dismiss();
        }
    }
}
