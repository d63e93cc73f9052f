/*
 * Calls a Kotlin Function1 with the folder it was built with when its view is clicked.
 * NoteFolderAdapter attaches one to each folder card, so the callback receives the folder that row
 * shows.
 */
package app.ui.notes;

import ajl.com.domain.entities.NoteFolderDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FolderBookmarkClickListener implements View.OnClickListener {
    public final NoteFolderDisplayEntity entity;
    public final Function1 clickListener;

    @Override
    public final void onClick(View view) {
        this.clickListener.invoke(this.entity);
    }

    public FolderBookmarkClickListener(NoteFolderDisplayEntity entity, Function1 clickListener) {
        this.entity = entity;
        this.clickListener = clickListener;
    }
}
