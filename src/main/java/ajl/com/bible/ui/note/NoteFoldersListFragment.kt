/*
 * Lists the note folders in a RecyclerView fed by the repository's noteFolders LiveData through
 * NoteViewModel. onAttach builds noteUseCase before the view exists, and FoldersScope makes the
 * view model lazily on its first use. A tapped folder navigates to its notes with
 * NoteFolderToNotesAction. The adapter's item listener asks for a delete confirm and hands the
 * folder and its position to FolderDeleteConfirmListener.
 */
package ajl.com.bible.ui.note

import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.main.base.BaseFragment
import app.data.bookmark.NoteRepositoryImpl
import app.domain.usecase.NoteUseCase
import app.ui.notes.NoteFoldersListFragmentDirections
import app.ui.notes.FolderDeleteConfirmListener
import app.ui.notes.FolderDismissListener
import app.ui.notes.FoldersScope
import app.ui.notes.NoteFolderAdapter
import app.ui.notes.NoteFolderToNotesAction
import app.ui.notes.NoteViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The note folders that hold notes, with their counts: a card opens its notes; delete after a confirm. */
class NoteFoldersListFragment : BaseFragment() {
    /**
     * This is set in onAttach, before any view callback runs.
     */
    lateinit var noteUseCase: NoteUseCase
    lateinit var noteListAdapter: NoteFolderAdapter
    private val viewModel: NoteViewModel by lazy(FoldersScope(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        noteUseCase = NoteUseCase(NoteRepositoryImpl(AppDatabase.getInstance(context)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_note_folders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.label_notes)
        // The folder card's tap builds the navigation action from the folder itself, so the notes
        // screen receives the whole entity.
        noteListAdapter = NoteFolderAdapter { folder ->
            NavHostFragment.findNavController(this).navigate(NoteFolderToNotesAction(folder, NoteFoldersListFragmentDirections()))
        }
        // The confirm message names the folder; Cancel only dismisses the dialog.
        noteListAdapter.itemListener = NoteFolderAdapter.NoteFolderClickListener { folder, position ->
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.note_folder_delete_confirm, folder.folderName))
                .setPositiveButton(R.string.delete, FolderDeleteConfirmListener(this, folder, position))
                .setNegativeButton(R.string.cancel, FolderDismissListener.INSTANCE)
                .show()
        }
        view.findViewById<RecyclerView>(R.id.noteFoldersRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = noteListAdapter
        }
        // The LiveData is stored on the view model before it is observed, and it is assigned again
        // each time the view is created.
        viewModel.foldersLiveData = viewModel.useCase.noteRepository.noteFolders
        viewModel.foldersLiveData.observe(viewLifecycleOwner, Observer {
            // Each delivered list is copied into the adapter, and the whole list is redrawn.
            noteListAdapter.folders = ArrayList(it)
            noteListAdapter.notifyDataSetChanged()
        })
    }
}
