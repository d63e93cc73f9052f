package app.ui.bookmark.delete;

import k.d.a.d.a.i.r_2;

// Completion listener that ignores the task result.
public final class NoOpCompleteListener<ResultT> implements k.d.a.d.a.i.a<Void> {
    /**
     * Stateless, so this one shared instance can be reused everywhere.
     */
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener<>();

    @Override
    public final void a(r_2<Void> task) {
    }
}
