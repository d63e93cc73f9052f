package ajl.com.data.entity

/** One row of the notes table. _id stays 0 for a new note, so the insert picks a new id. */
data class NoteEntity(
    val verse_id: Int,
    val note: String?,
    val folder_id: Int
) {
    var _id: Int = 0
}
