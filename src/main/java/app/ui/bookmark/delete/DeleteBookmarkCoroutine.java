package app.ui.bookmark.delete;

import ajl.com.data.db.AppDatabase;
import ajl.com.domain.entities.BookDisplayEntity;

import app.data.room.BookDao;
import app.main.data.dao.BookDao_Impl;

import h.a.a0;

import n.l_2;
import n.p.b.p_2;

/**
 * Coroutine body that deletes one book's row through the book DAO. Each invoke or create call
 * builds a fresh copy bound to the given scope.
 */
public final class DeleteBookmarkCoroutine extends n.n.j.a.h_2 implements p_2<a0, n.n.d<? super l_2>, Object> {
    public a0 scope;
    public final BookDisplayEntity book;
    public final VerseBoxBottomSheet fragment;

    @Override
    public final Object invoke(a0 receiver, n.n.d<? super l_2> continuation) {
        n.p.c.h_2.e(continuation, "completion");
        // A new instance per call keeps the scope and state of separate runs apart, so this object
        // can be started more than once.
        DeleteBookmarkCoroutine copy = new DeleteBookmarkCoroutine(this.book, continuation, this.fragment);
        copy.scope = receiver;
        return copy.invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        k.d.c.y.h_2.f0(result);
        AppDatabase appDatabase = AppDatabase.Companion;
        BookDao dao = AppDatabase.getDatabase(this.fragment.getContext()).bookDao();
        int id = this.book.get_id();
        // Assumes the DAO is BookDao_Impl; any other implementation throws ClassCastException
        // here.
        BookDao_Impl daoImpl = (BookDao_Impl) dao;
        // Runs the DAO's shared statement for this book in a transaction, then releases the statement.
        daoImpl.database.b();
        j.x.a.f.f statement = daoImpl.statement.a();
        // SQLite bind indices start at 1, so the book id fills the statement's first parameter.
        statement.e.bindLong(1, id);
        daoImpl.database.c();
        try {
            statement.a();
            daoImpl.database.i();
        } finally {
            // Runs in finally so the shared statement is handed back even when the delete throws.
            daoImpl.database.e();
            j.v.l_2 sharedStatement = daoImpl.statement;
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
        return l_2.a;
    }

    public DeleteBookmarkCoroutine(BookDisplayEntity bookDisplayEntity, n.n.d completion, VerseBoxBottomSheet verseBoxBottomSheet) {
        super(2, completion);
        this.book = bookDisplayEntity;
        this.fragment = verseBoxBottomSheet;
    }

    @Override
    public final n.n.d<l_2> create(Object receiver, n.n.d<?> completion) {
        n.p.c.h_2.e(completion, "completion");
        DeleteBookmarkCoroutine copy = new DeleteBookmarkCoroutine(this.book, completion, this.fragment);
        copy.scope = (a0) receiver;
        return (n.n.d<l_2>) (n.n.d) copy;
    }
}
