package ajl.com.data.entity

/**
 * One row of the notes_folder table. Built from the name alone; the id is set afterwards
 * (0 until the row is stored). [foldername] is the column's name for [name].
 */
data class NotesFolderEntity(var name: String?) {
    var foldername: String?
        get() = name
        set(value) {
            name = value
        }

    var id: Int = 0
}
