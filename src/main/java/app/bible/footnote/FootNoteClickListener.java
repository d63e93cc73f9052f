/*
 * Click handler that passes one fixed footnote entity to a function. FootNoteAdapter creates one
 * for each bound row, so a tap reports that row's footnote; the function's return value is
 * ignored.
 */
package app.bible.footnote;

import ajl.com.domain.entities.FootNoteDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FootNoteClickListener implements View.OnClickListener {
    public final Function1 clickListener;
    public final FootNoteDisplayEntity entity;

    public FootNoteClickListener(Function1 clickListener, FootNoteDisplayEntity footNoteDisplayEntity) {
        this.clickListener = clickListener;
        this.entity = footNoteDisplayEntity;
    }

    @Override
    public final void onClick(View view) {
        this.clickListener.invoke(this.entity);
    }
}
