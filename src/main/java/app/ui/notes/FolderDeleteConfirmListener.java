/*
 * Handles confirmation of a folder delete. It closes the dialog and deletes the folder by id
 * through the fragment's NoteUseCase repository. It then removes the row at the captured position
 * from the fragment's NoteFolderAdapter and tells the RecyclerView. The position is fixed when the
 * dialog is built, so it must still match the folder's index in folders at confirm time.
 */
package app.ui.notes;

import ajl.com.bible.ui.note.NoteFoldersListFragment;
import ajl.com.domain.entities.NoteFolderDisplayEntity;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.domain.usecase.NoteUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class FolderDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final NoteFoldersListFragment fragment;
    public final NoteFolderDisplayEntity entity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NoteUseCase useCase = this.fragment.noteUseCase;
        int folderId = this.entity.get_id();
        useCase.noteRepository.deleteNoteFolder(folderId);
        NoteFolderAdapter adapter = this.fragment.noteListAdapter;
        // An unset noteListAdapter makes the helper throw, so the throw after it is never reached.
        // The repository delete above has already run by then.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noteListAdapter");
            throw null;
        }
        // The list shrinks before notifyItemRemoved, so getItemCount already matches the change
        // the RecyclerView animates.
        adapter.folders.remove(this.position);
        RecyclerView.Adapter listAdapter = this.fragment.noteListAdapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noteListAdapter");
            throw null;
        }
        listAdapter.notifyItemRemoved(this.position);
    }

    public FolderDeleteConfirmListener(NoteFoldersListFragment fragment, NoteFolderDisplayEntity entity, int position) {
        this.fragment = fragment;
        this.entity = entity;
        this.position = position;
    }
}
