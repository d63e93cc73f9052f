package ajl.com.domain.entities

/**
 * A note with its verse as the notes list shows it. book is the Indonesian book name,
 * bookNameEng the English one; verse is the Indonesian text, verse_en the English one.
 */
data class NoteDisplayEntity(
    var selected: Boolean,
    val verse_id: Int,
    val note_id: Int,
    val testament: String?,
    val book: String?,
    val book_no: Int,
    val chapter: Int,
    val actual_chapter_no: Int,
    val verse_no: Int,
    val verse: String?,
    val heading: String?,
    val bookNameEng: String?,
    var note: String?,
    val foldername: String?,
    val verse_en: String?
)
