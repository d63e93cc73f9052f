package app.ui.notes;

/**
 * The note folders screen's directions: NoteFolderToNotesAction takes one and reads nothing from it.
 */
public final class NoteFoldersListFragmentDirections {
}
