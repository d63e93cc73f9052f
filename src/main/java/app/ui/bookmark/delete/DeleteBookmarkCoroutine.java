/*
 * Coroutine body that runs the Room book DAO's shared deleteStatement for one book id, using the
 * bottom sheet's context to reach the database. create and invoke each build a fresh instance
 * bound to the given continuation and scope. invokeSuspend does all the work in one pass with no
 * suspension point, so the blocking database call runs on whatever thread the coroutine was
 * dispatched to.
 */
package app.ui.bookmark.delete;

import ajl.com.data.db.AppDatabase;
import ajl.com.domain.entities.BookDisplayEntity;

import app.data.room.BookDao;
import app.data.room.BookDaoImpl;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteBookmarkCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final BookDisplayEntity book;
    public final VerseBoxBottomSheet sheet;

    @Override
    public final Object invoke(CoroutineScope receiver, kotlin.coroutines.Continuation<? super Unit> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        // A new instance per call keeps each start's state separate from this template object.
        DeleteBookmarkCoroutine copy = new DeleteBookmarkCoroutine(this.book, continuation, this.sheet);
        copy.scope = receiver;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value it was resumed with is a failure; a successful value is not
        // otherwise used.
        kotlin.ResultKt.throwOnFailure(result);
        BookDao dao = AppDatabase.getInstance(this.sheet.getContext()).bookDao();
        int id = this.book.get_id();
        // Assumes the DAO is BookDaoImpl; any other implementation throws ClassCastException
        // here.
        BookDaoImpl daoImpl = (BookDaoImpl) dao;
        // Runs the DAO's shared statement for this book in a transaction, then releases the statement.
        daoImpl.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = daoImpl.deleteStatement.acquire();
        // Binds the id to the statement's first parameter; parameter indexes are 1-based.
        statement.bindLong(1, id);
        daoImpl.database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // transaction back. The finally block still releases the statement back to the shared
            // holder.
            statement.executeUpdateDelete();
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = daoImpl.deleteStatement;
            sharedStatement.release(statement);
        }
        return Unit.INSTANCE;
    }

    public DeleteBookmarkCoroutine(BookDisplayEntity bookDisplayEntity, kotlin.coroutines.Continuation completion, VerseBoxBottomSheet verseBoxBottomSheet) {
        // Arity 2 matches the (scope, continuation) shape of Function2.
        super(2, completion);
        this.book = bookDisplayEntity;
        this.sheet = verseBoxBottomSheet;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object receiver, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        DeleteBookmarkCoroutine copy = new DeleteBookmarkCoroutine(this.book, completion, this.sheet);
        copy.scope = (CoroutineScope) receiver;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) copy;
    }
}
