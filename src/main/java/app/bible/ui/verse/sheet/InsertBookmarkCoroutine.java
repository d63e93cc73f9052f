/*
 * Coroutine body that bookmarks the sheet's verse, then after a short delay tells the listener and
 * closes the sheet. VerseBottomSheet.insertBookmark launches it on the main dispatcher. create
 * builds a fresh copy bound to the same sheet, invoke runs that copy's invokeSuspend with Unit,
 * and invokeSuspend does all its work in one step without suspending.
 */
package app.bible.ui.verse.sheet;

import ajl.com.data.db.AppDatabase;
import app.data.bookmark.VerseRepositoryImpl;

import android.os.Handler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ajl.com.bible.ui.verse.BottomSheetFragment$insertBookmark$1", f = "BottomSheetFragment.kt", l = {}, m = "invokeSuspend")
public final class InsertBookmarkCoroutine extends SuspendLambda implements Function2<CoroutineScope,
        Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final VerseBottomSheet sheet;

    public InsertBookmarkCoroutine(VerseBottomSheet sheet, Continuation completion) {
        super(2, completion);
        this.sheet = sheet;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        InsertBookmarkCoroutine coroutine = new InsertBookmarkCoroutine(this.sheet, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((InsertBookmarkCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any database work starts.
        kotlin.ResultKt.throwOnFailure(result);
        AppDatabase database = AppDatabase.getInstance(this.sheet.getContext());
        VerseRepositoryImpl verseRepository = new VerseRepositoryImpl(database);
        // Called directly rather than suspended, so it runs on the main-dispatcher thread before
        // the callback below is scheduled.
        verseRepository.updateBookmark(sheet.getVerseDisplayEntity().get_id(), -1);
        // The no-argument Handler binds to the current thread's Looper, here the main one, so the
        // listener fires and the sheet closes 500 ms later on that thread. Nulling the listener
        // stops later actions on this sheet from reporting to it again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                VerseBottomSheet.BottomSheetListener listener = sheet.listener;
                if (listener != null) {
                    listener.onBookmarkAdded();
                }
                sheet.listener = null;
                sheet.dismiss();
            }
        }, 500L);
        return Unit.INSTANCE;
    }
}
