package ajl.com.data.entity

/** A note together with its verse row, its folder name and its book's names. */
data class VerseNoteEntity(
    val verse_id: Int,
    val note_id: Int,
    val testament: String?,
    val book_mal_name: String?,
    val book_no: Int,
    val chapter: Int,
    val actual_chapter_no: Int,
    val verse_no: Int,
    val verse: String?,
    val heading: String?,
    val book_eng_name: String?,
    val note: String?,
    val foldername: String?,
    val verse_en: String?
)
