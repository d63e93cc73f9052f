/*
 * Shows one folder's notes, with the folder taken from the navigation arguments and a NoteAdapter
 * built for the Bible language in preferences. Notes come from the repository's getNotes for the
 * folder's id through NoteViewModel and are copied into the adapter on each change. Delete and
 * edit each open a dialog whose positive button is a listener given this fragment, the note and
 * its row position. deleteNote removes a note from storage and removes its row from the list by
 * position.
 */
package ajl.com.bible.ui.note

import ajl.com.bible.ui.home.VerseOpener
import ajl.com.data.db.AppDatabase
import ajl.com.domain.entities.NoteDisplayEntity
import ajl.com.indonesia.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.main.base.BaseFragment
import app.data.bookmark.NoteRepositoryImpl
import app.domain.usecase.NoteUseCase
import app.ui.notes.NoteAdapter
import app.ui.notes.NoteDeleteConfirmListener
import app.ui.notes.NoteDismissListener
import app.ui.notes.NoteEditConfirmListener
import app.ui.notes.NoteFolderArgs
import app.ui.notes.NoteFolderDismissListener
import app.ui.notes.NoteViewModel
import app.ui.notes.NotesScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

/** The notes of one folder in the chosen Bible language: delete or edit a note; a row opens its verse. */
class NotesListFragment : BaseFragment() {
    lateinit var noteUseCase: NoteUseCase
    lateinit var noteListAdapter: NoteAdapter
    private val viewModel: NoteViewModel by lazy(NotesScope(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        noteUseCase = NoteUseCase(NoteRepositoryImpl(AppDatabase.getInstance(context)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is a whole folder entity: its name titles the screen and its _id selects
        // the notes.
        val folder = NoteFolderArgs.fromBundle(requireArguments()).noteFolderName
        requireActivity().title = folder.folderName
        noteListAdapter = NoteAdapter(getPreferences().getString("PREFERENCE_BIBLE_LANGUAGE", "") ?: "") {
            // A tapped note opens its verse in the reading pager at its book, its chapter within
            // the book and its verse.
            VerseOpener.open(this, it.book_no, it.actual_chapter_no, it.verse_no)
        }
        noteListAdapter.itemListener = object : NoteAdapter.NoteClickListener {
            override fun onDeleteClick(note: NoteDisplayEntity, position: Int) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.note_delete_confirm)
                    .setPositiveButton(R.string.delete, NoteDeleteConfirmListener(this@NotesListFragment, noteUseCase, note, position))
                    .setNegativeButton(R.string.cancel, NoteDismissListener.INSTANCE)
                    .show()
            }

            override fun onEditClick(note: NoteDisplayEntity, position: Int) {
                // The view is inflated with no parent, because the dialog provides its own
                // container; the field starts with the note's current text.
                val editView = layoutInflater.inflate(R.layout.dialog_edit_note, null)
                editView.findViewById<TextInputEditText>(R.id.etNote).setText(note.note)
                // The save listener is given the edit view together with the note and its
                // position; Cancel only dismisses the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.note_edit)
                    .setView(editView)
                    .setPositiveButton(R.string.note_save, NoteEditConfirmListener(this@NotesListFragment, editView, note, position))
                    .setNegativeButton(R.string.cancel, NoteFolderDismissListener.INSTANCE)
                    .show()
            }
        }
        view.findViewById<RecyclerView>(R.id.notesRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = noteListAdapter
        }
        // This is assigned again on every view creation, so a recreated view observes this
        // folder's notes.
        viewModel.notesLiveData = viewModel.useCase.noteRepository.getNotes(folder._id)
        viewModel.notesLiveData.observe(viewLifecycleOwner, Observer {
            // The copy is a mutable ArrayList, which deleteNote's removeAt depends on.
            noteListAdapter.notes = ArrayList(it)
            noteListAdapter.notifyDataSetChanged()
        })
    }

    companion object {
        /** Deletes the note and takes its row (the position the delete icon read) off the list. */
        @JvmStatic
        fun deleteNote(fragment: NotesListFragment, useCase: NoteUseCase, note: NoteDisplayEntity, position: Int) {
            // The row is taken off the list locally, right after the delete call, without waiting
            // for the LiveData to deliver again.
            useCase.noteRepository.deleteNote(note.note_id)
            val adapter = fragment.noteListAdapter
            // A stale position, for example 5 on a list that now holds 3 notes, removes nothing
            // from the list, while the stored note is still deleted.
            if (position in adapter.notes.indices) {
                adapter.notes.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
    }
}
