/*
 * Stateless, so the single shared INSTANCE can be registered on any Play Core task with a Void
 * result.
 */
package app.ui.bookmark.delete;

import com.google.android.play.core.tasks.Task;

// Completion listener that ignores the task result.
public final class NoOpCompleteListener<ResultT> implements com.google.android.play.core.tasks.OnCompleteListener<Void> {
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener<>();

    @Override
    public final void onComplete(Task<Void> task) {
    }
}
