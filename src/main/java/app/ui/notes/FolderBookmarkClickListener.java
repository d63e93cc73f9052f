package app.ui.notes;

import ajl.com.domain.entities.NoteFolderDisplayEntity;

import android.view.View;

import n.p.b.l_2;

/**
 * Passes the bound folder entity to the adapter's click callback when the card is tapped.
 */
public final class FolderBookmarkClickListener implements View.OnClickListener {
    public final NoteFolderDisplayEntity entity;
    public final l_2 clickListener;

    @Override
    public final void onClick(View it) {
        this.clickListener.d(this.entity);
    }

    public FolderBookmarkClickListener(NoteFolderDisplayEntity entity, l_2 clickListener) {
        this.entity = entity;
        this.clickListener = clickListener;
    }
}
