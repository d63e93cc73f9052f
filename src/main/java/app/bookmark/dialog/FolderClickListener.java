/*
 * Forwards a tap on a folder card to the adapter's click callback with the folder captured at bind
 * time; the clicked view itself is not used.
 */
package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkFolderDisplayEntity;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FolderClickListener implements View.OnClickListener {
    public final BookmarkFolderDisplayEntity folder;
    public final Function1 clickListener;

    public FolderClickListener(BookmarkFolderDisplayEntity bookmarkFolderDisplayEntity, Function1 clickListener) {
        this.folder = bookmarkFolderDisplayEntity;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        this.clickListener.invoke(this.folder);
    }
}
