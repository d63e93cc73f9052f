/*
 * Shows the bookmarks of one folder, which arrives as a serialized entity under the
 * "bookmarkFolderName" argument. It also handles sort, folder filter, show-all and delete.
 * onAttach makes a delete use case over its own repository instance. onViewCreated builds the
 * adapter, binds the list, asks the view model to load with 1 and the folder id, and observes the
 * view model's bookmarks, keeping only rows whose folder name equals the opened folder's. The sort
 * and filter dialogs hand their choices to listener objects that receive this fragment. The
 * companion's static functions expose the view model and adapter and carry out a delete.
 */
package ajl.com.bible.ui.bookmark

import ajl.com.bible.ui.home.VerseOpener
import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.BookmarkFolderEntity
import ajl.com.domain.entities.BookmarkDisplayEntity
import ajl.com.domain.entities.BookmarkFolderDisplayEntity
import ajl.com.indonesia.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.dialog.BookmarkDeleteConfirmListener
import app.bookmark.dialog.BookmarkItemsAdapter
import app.bookmark.dialog.BookmarkListViewModel
import app.bookmark.dialog.BookmarkLoadListener
import app.bookmark.dialog.BookmarkScope
import app.bookmark.dialog.DismissDialogListener
import app.bookmark.dialog.FolderFilterListener
import app.bookmark.dialog.SelectionListener
import app.bookmark.dialog.SortApplyListener
import app.bookmark.dialog.SortChoiceListener
import app.data.bookmark.BookmarkRepositoryImpl
import app.main.domain.usecase.DeleteBookmarkUseCase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The bookmarks, opened on one folder's: dated rows; sort, filter by folder, show all; delete with a
 * confirm; a row opens its verse.
 */
class BookmarkListFragment : BookmarkBaseFragment() {
    /** The opened folder's id, handed to every load. */
    @JvmField var folderId = 0
    /** The sort dialog's choice, 0 to 3. */
    @JvmField var sortOption = 0
    /**
     * Made on first use in onViewCreated. BookmarkScope gets false here, where the folders screen
     * passes true.
     */
    val bookmarkViewModel: BookmarkListViewModel by lazy(BookmarkScope(this, false))
    lateinit var bookmarkAdapter: BookmarkItemsAdapter
    /**
     * Set in onAttach, before any delete dialog can open from the view, and passed into each
     * BookmarkDeleteConfirmListener.
     */
    lateinit var deleteUseCase: DeleteBookmarkUseCase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        deleteUseCase = DeleteBookmarkUseCase(BookmarkRepositoryImpl(AppDatabase.getInstance(context)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's options menu, which holds sort and filter, is not
        // inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bookmark_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the argument is absent or of another type. Despite its key name, the argument
        // holds a whole folder entity, not just a name.
        val folder = requireArguments().getSerializable("bookmarkFolderName") as BookmarkFolderDisplayEntity
        folderId = folder._id
        requireActivity().title = folder.folderName
        // A missing or null language preference becomes an empty string, which the adapter
        // receives as is.
        bookmarkAdapter = BookmarkItemsAdapter(getPreferences().getString("PREFERENCE_BIBLE_LANGUAGE", "") ?: "") {
            VerseOpener.open(this, it.book_no, it.actual_chapter_no, it.verse_no)
        }
        bookmarkAdapter.deleteListener = BookmarkItemsAdapter.OnBookmarkDeleteListener { bookmark, position ->
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.bookmark_delete_confirm)
                .setPositiveButton(R.string.delete, BookmarkDeleteConfirmListener(this, deleteUseCase, bookmark, position))
                .setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
                .show()
        }
        view.findViewById<RecyclerView>(R.id.bookmarkListRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bookmarkAdapter
        }
        // Loads with 1 as the first argument and the opened folder's id as the second.
        bookmarkViewModel.loadBookmarks(1, folderId)
        // Keeps only rows whose folderName equals the opened folder's name, whatever the loaded
        // list contains. If none match, the list shows empty.
        bookmarkViewModel.bookmarks.observe(viewLifecycleOwner, Observer { list ->
            bookmarkAdapter.updateBookmarks(list.filter { it.folderName == folder.folderName })
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_bookmark_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The dialog preselects the current sortOption, and Cancel only dismisses it.
            R.id.menuSortBookmarks -> MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.bookmark_sort)
                .setSingleChoiceItems(R.array.bookmark_sort_options, sortOption, SortChoiceListener(this))
                .setPositiveButton(R.string.ok, SortApplyListener(this))
                .setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
                .show()
            R.id.menuFilterBookmarks -> {
                val folderDao = AppDatabase.getInstance(requireContext()).folderDao()
                // The folder query runs on the IO dispatcher and the dialog is built back on Main.
                // The isAdded check skips the dialog if the fragment left its activity while the
                // query ran. GlobalScope is not tied to this fragment, so the query itself still
                // runs to the end.
                GlobalScope.launch(Dispatchers.Main) {
                    val folders = withContext(Dispatchers.IO) { folderDao.getBookmarkFolders() }
                    if (isAdded) showFolderFilter(folders)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items report the click as consumed, even before the filter dialog has
        // appeared.
        return true
    }

    /** The folders to filter by (the DAO's entities, as FolderFilterListener reads them), or all bookmarks again. */
    private fun showFolderFilter(folders: List<BookmarkFolderEntity>) {
        // A mutable int box shared by two listeners: SelectionListener writes the chosen index
        // into it, and FolderFilterListener reads it on OK. It starts at 0, matching the
        // preselected first item.
        val selection = Ref.IntRef()
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.bookmark_filter)
            .setSingleChoiceItems(folders.map { it.foldername }.toTypedArray(), 0, SelectionListener(selection))
            .setNeutralButton(R.string.bookmark_show_all, BookmarkLoadListener(this))
            .setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
        // With no folders there is no OK button, so FolderFilterListener is never attached to an
        // empty list. Show all and Cancel remain.
        if (folders.isNotEmpty()) builder.setPositiveButton(R.string.ok, FolderFilterListener(this, folders, selection))
        builder.show()
    }

    companion object {
        /**
         * Static accessors that let code holding a fragment reference reach its view model and
         * adapter.
         */
        @JvmStatic
        fun accessBookmarkViewModel(fragment: BookmarkListFragment): BookmarkListViewModel = fragment.bookmarkViewModel

        @JvmStatic
        fun accessBookmarkAdapter(fragment: BookmarkListFragment): BookmarkItemsAdapter = fragment.bookmarkAdapter

        /** Deletes the bookmark and takes its row (the position the delete icon read) off the list. */
        @JvmStatic
        fun deleteBookmark(fragment: BookmarkListFragment, useCase: DeleteBookmarkUseCase, bookmark: BookmarkDisplayEntity, position: Int) {
            // Deletes from storage first. It then removes the same object from the view model's
            // current list, but only if that list is an ArrayList; other list types are left
            // unchanged.
            useCase.repository.deleteBookmark(bookmark.bookmark_id)
            (fragment.bookmarkViewModel.bookmarks.value as? ArrayList)?.remove(bookmark)
            val adapter = fragment.bookmarkAdapter
            // The row is removed only while position is still inside the adapter's list. Otherwise
            // storage and the view model list are updated but the rows are not. Example: position
            // 3 with 3 rows left is skipped.
            if (position in adapter.bookmarks.indices) {
                adapter.bookmarks.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
    }
}
