/*
 * Tests note folders and notes reached from the home bottom bar. writeNotes fills the database
 * directly through the note repository, openNoteFolders opens the folder list, and each test then
 * drives rows and their confirm dialogs. Every delete and edit is checked both on the list on
 * screen and in the note DAO. Cancel is tried before the confirming button, so a cancelled dialog
 * is shown to change nothing.
 */
package ajl.com.indonesia

import ajl.com.bible.ui.home.HomeActivity
import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.NotesFolderEntity
import ajl.com.indonesia.TestDatabase.io
import ajl.com.indonesia.TestDatabase.settle
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.data.bookmark.NoteRepositoryImpl
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Note folders with their counts and a folder's notes, written the way the verse sheet does. */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    /**
     * Set inside writeNotes from the started activity, so the folder helper and the DAO reads need
     * writeNotes to have run first.
     */
    private lateinit var db: AppDatabase

    /**
     * Returns the inserted row id as an Int; the tests pass it on as the folder id to addNote and
     * getNotes.
     */
    private fun folder(name: String) = io { db.folderDao().insert(NotesFolderEntity(name)).toInt() }

    /**
     * Taps the notes item, lets pending work finish, then returns the folder list once it holds
     * count rows.
     */
    private fun openNoteFolders(home: HomeActivity, count: Int): RecyclerView {
        home.bottomAppBar.menu.performIdentifierAction(R.id.menuNotes, 0)
        TestDatabase.idle()
        return App.list(home, R.id.noteFoldersRecycler, count)
    }

    /** Notes folder "Doa" with notes on John 1:1 and Genesis 1:1, and "Studi" with one on John 2:1. */
    private fun writeNotes(home: HomeActivity): Pair<Int, Int> {
        db = AppDatabase.getInstance(home)
        val prayer = folder("Doa")
        val study = folder("Studi")
        // A folder with no notes: the list opened later holds only "Doa" and "Studi", so an empty
        // folder is not shown.
        folder("Kosong")
        val notes = NoteRepositoryImpl(db)
        notes.addNote(6, "Firman", prayer)
        notes.addNote(1, "Awal", prayer)
        notes.addNote(9, "Kana", study)
        // Lets the writes finish before the caller opens any list that reads them.
        settle()
        return prayer to study
    }

    @Test
    fun noteFoldersWithCountsOpenAndDelete() {
        val home = App.start()
        val (prayer, study) = writeNotes(home)
        // Two rows expected, because the empty folder is left out.
        val folders = openNoteFolders(home, 2)
        assertEquals(listOf("Doa", "Studi"), App.texts(folders, ViewIds.folderName))
        // Each row's count is the number of notes in that folder: 2 for "Doa", 1 for "Studi".
        assertEquals(listOf("2", "1"), App.texts(folders, ViewIds.noteCount))
        App.row(folders, 1).findViewById<View>(ViewIds.ivDeleteBookMark).performClick()
        App.button(DialogInterface.BUTTON_NEGATIVE)
        // The cancelled delete leaves both folders.
        assertEquals(2, folders.adapter!!.itemCount)
        App.row(folders, 1).findViewById<View>(ViewIds.ivDeleteBookMark).performClick()
        App.button(DialogInterface.BUTTON_POSITIVE)
        settle()
        assertEquals(listOf("Doa"), App.texts(folders, ViewIds.folderName))
        // Deleting the folder also removes its note from the database, not only the row.
        assertEquals(0, io { db.noteDao().getNotes(study) }.size)
        // Tapping the remaining folder's card opens the notes list for that folder.
        App.row(folders, 0).findViewById<View>(ViewIds.bookmarkCard).performClick()
        TestDatabase.idle()
        assertEquals(R.id.notesListFragment, home.navController.currentDestination!!.id)
        val notes = App.list(home, R.id.notesRecycler, 2)
        // Genesis comes before John here, although its note was written second. The references use
        // the Indonesian book names of the default start.
        assertEquals(listOf("Kejadian 1:1", "Yohanes 1:1"), App.texts(notes, ViewIds.author))
        assertEquals(listOf("Awal", "Firman"), App.texts(notes, ViewIds.note))
        // Deleting the other folder left both of this folder's notes in place.
        assertEquals(2, io { db.noteDao().getNotes(prayer) }.size)
    }

    @Test
    fun notesInTheChosenLanguageEditAndDelete() {
        val home = App.start("English")
        val (prayer, _) = writeNotes(home)
        App.row(openNoteFolders(home, 2), 0).findViewById<View>(ViewIds.bookmarkCard).performClick()
        TestDatabase.idle()
        val notes = App.list(home, R.id.notesRecycler, 2)
        // With English chosen, the references and the verse text come from the English text.
        assertEquals(listOf("Genesis 1:1", "John 1:1"), App.texts(notes, ViewIds.author))
        assertEquals("In the beginning God created the heaven and the earth.", App.texts(notes, ViewIds.verse)[0])
        assertEquals(listOf("Doa", "Doa"), App.texts(notes, ViewIds.folderName))
        // Opens a row's edit dialog, types into its field, saves, and lets the update reach the
        // database.
        fun edit(position: Int, text: String) {
            App.row(notes, position).findViewById<View>(ViewIds.ivEdit).performClick()
            TestDatabase.idle()
            App.latestDialog().findViewById<TextInputEditText>(ViewIds.etNote)!!.setText(text)
            App.button(DialogInterface.BUTTON_POSITIVE)
            settle()
        }
        fun stored() = io { db.noteDao().getNotes(prayer) }.map { it.note }
        // The edit dialog opens filled with the stored note; Cancel then closes it without a
        // change.
        App.row(notes, 0).findViewById<View>(ViewIds.ivEdit).performClick()
        assertEquals("Awal", App.latestDialog().findViewById<TextInputEditText>(ViewIds.etNote)!!.text.toString())
        App.button(DialogInterface.BUTTON_NEGATIVE)
        // The padded text is saved trimmed, both on screen and in storage.
        edit(0, " Mulanya ")
        assertEquals(listOf("Mulanya", "Firman"), App.texts(notes, ViewIds.note))
        assertEquals(listOf("Mulanya", "Firman"), stored())
        edit(1, "   ") // an empty edit saves nothing
        assertEquals(listOf("Mulanya", "Firman"), App.texts(notes, ViewIds.note))
        assertEquals(listOf("Mulanya", "Firman"), stored())
        App.row(notes, 1).findViewById<View>(ViewIds.ivDelete).performClick()
        App.button(DialogInterface.BUTTON_NEGATIVE)
        // The cancelled delete keeps both notes.
        assertEquals(2, notes.adapter!!.itemCount)
        App.row(notes, 1).findViewById<View>(ViewIds.ivDelete).performClick()
        App.button(DialogInterface.BUTTON_POSITIVE)
        settle()
        assertEquals(listOf("Genesis 1:1"), App.texts(notes, ViewIds.author))
        assertEquals(listOf("Mulanya"), stored())
        // Tapping a note's card opens the reading screen at that note's verse, with the verse
        // chosen.
        App.row(notes, 0).findViewById<View>(ViewIds.noteCard).performClick()
        Reading.assertOpened(home, "Genesis", 1, 1)
    }
}
