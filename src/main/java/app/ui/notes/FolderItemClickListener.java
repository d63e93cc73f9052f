/*
 * Reports a tap on a folder row's delete icon to a NoteFolderClickListener. It passes the folder
 * and the holder's position at the moment of the tap.
 */
package app.ui.notes;

import ajl.com.domain.entities.NoteFolderDisplayEntity;

import android.view.View;

public final class FolderItemClickListener implements View.OnClickListener {
    public final NoteFolderAdapter.NoteFolderViewHolder holder;
    public final NoteFolderAdapter.NoteFolderClickListener listener;
    public final NoteFolderDisplayEntity entity;

    @Override
    public final void onClick(View view) {
        NoteFolderAdapter.NoteFolderClickListener folderListener = this.listener;
        // The listener is the adapter's itemListener, which may be null; then the tap is ignored.
        // The position is read at click time rather than bind time, so it reflects rows removed
        // since then. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        if (folderListener != null) {
            folderListener.onFolderRemove(this.entity, this.holder.getAdapterPosition());
        }

    }


    public FolderItemClickListener(NoteFolderAdapter.NoteFolderViewHolder holder, NoteFolderAdapter.NoteFolderClickListener listener,
                            NoteFolderDisplayEntity entity) {
        this.holder = holder;
        this.listener = listener;
        this.entity = entity;
    }
}
