/*
 * Coroutine body that inserts one VersePreferenceEntity into the app database for the book
 * selection sheet. It follows the SuspendLambda protocol: create binds a fresh copy to a scope and
 * completion continuation, invoke builds that copy and runs invokeSuspend, and invokeSuspend
 * performs a blocking insert with no suspension point.
 */
package app.ui.bookmark.delete;

import ajl.com.data.db.AppDatabase;
import ajl.com.data.entity.VersePreferenceEntity;

import app.data.room.BookDao;
import app.data.room.BookDaoImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SaveVerseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final VersePreferenceEntity verse;
    public final VerseBoxBottomSheet sheet;

    public SaveVerseCoroutine(VersePreferenceEntity versePreferenceEntity, Continuation continuation, VerseBoxBottomSheet verseBoxBottomSheet) {
        super(2, continuation);
        this.verse = versePreferenceEntity;
        this.sheet = verseBoxBottomSheet;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // The copy shares the verse and sheet but gets its own scope, so one instance can start
        // several runs.
        SaveVerseCoroutine copy = new SaveVerseCoroutine(this.verse, continuation, this.sheet);
        copy.scope = (CoroutineScope) receiver;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveVerseCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, before any database work.
        kotlin.ResultKt.throwOnFailure(result);
        // The database is looked up from the sheet's context when the coroutine runs, not when it
        // is launched.
        BookDao bookDao = AppDatabase.getInstance(this.sheet.getContext()).bookDao();
        VersePreferenceEntity verse = this.verse;
        // The cast to BookDaoImpl lets the body use the generated DAO's database and insertion
        // adapter directly.
        BookDaoImpl bookDaoImpl = (BookDaoImpl) bookDao;
        // Inserts the preference inside a database transaction.
        bookDaoImpl.database.assertNotSuspendingTransaction();
        bookDaoImpl.database.beginTransaction();
        try {
            bookDaoImpl.insertionAdapter.insert(verse);
            // Without setTransactionSuccessful, endTransaction in the finally block rolls back. A
            // failing insert therefore leaves the database unchanged and its exception propagates
            // to the coroutine.
            bookDaoImpl.database.setTransactionSuccessful();
        } finally {
            bookDaoImpl.database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
