/*
 * Lists the bookmark folders and lets the user open or delete one. onViewCreated builds the
 * adapter with two callbacks: one navigates to the folder's bookmarks, the other asks for
 * confirmation before deleting. It then binds the RecyclerView and observes the repository's
 * folder list, copying each emitted list into the adapter. A confirmed delete removes the folder
 * through the repository and drops its row from the adapter at once. A later emission of the
 * observed list replaces the adapter's list wholesale.
 */
package ajl.com.bible.ui.bookmark

import ajl.com.indonesia.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.dialog.ActionBookmarkFolderToBookmarkItem
import app.bookmark.dialog.BookmarkFoldersAdapter
import app.bookmark.dialog.BookmarkFoldersFragmentDirections
import app.bookmark.dialog.BookmarkListViewModel
import app.bookmark.dialog.BookmarkScope
import app.bookmark.dialog.DismissDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The bookmark folders: a card opens the folder's bookmarks; the delete icon deletes the folder and its bookmarks. */
class BookmarkFoldersFragment : BookmarkBaseFragment() {
    /**
     * Made on first access, which happens in onViewCreated, after onAttach has set the base
     * fragment's use cases.
     */
    private val viewModel: BookmarkListViewModel by lazy(BookmarkScope(this, true))
    lateinit var foldersAdapter: BookmarkFoldersAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bookmark_folders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.label_bookmarks)
        foldersAdapter = BookmarkFoldersAdapter { folder ->
            NavHostFragment.findNavController(this).navigate(ActionBookmarkFolderToBookmarkItem(folder, BookmarkFoldersFragmentDirections()))
        }
        foldersAdapter.deleteListener = BookmarkFoldersAdapter.OnDeleteClickListener { folder, position ->
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.bookmark_folder_delete_confirm, folder.folderName))
                .setPositiveButton(R.string.delete) { dialog, _ ->
                    dialog.dismiss()
                    // The delete goes straight to the repository. The range check below guards
                    // against a position that no longer matches the list, for example after the
                    // observer replaced the list while the dialog was open.
                    viewModel.useCase.repository.deleteBookmarkFolder(folder._id)
                    if (position in foldersAdapter.folders.indices) {
                        foldersAdapter.folders.removeAt(position)
                        foldersAdapter.notifyItemRemoved(position)
                    }
                }
                .setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
                .show()
        }
        view.findViewById<RecyclerView>(R.id.bookmarkFoldersRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = foldersAdapter
        }
        // Stores the repository's folder LiveData in the view model on every view creation. It is
        // observed with the view's lifecycle, so observers from an earlier view end with that
        // view.
        viewModel.folders = viewModel.useCase.repository.bookmarkFolders
        viewModel.folders.observe(viewLifecycleOwner, Observer {
            // Copied into a new ArrayList so that the delete handler's removeAt works on the
            // adapter's own list rather than the emitted one.
            foldersAdapter.folders = ArrayList(it)
            foldersAdapter.notifyDataSetChanged()
        })
    }
}
