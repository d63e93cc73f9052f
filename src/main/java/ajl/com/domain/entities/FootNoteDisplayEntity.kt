package ajl.com.domain.entities

/** A footnote as the footnotes list shows it. */
data class FootNoteDisplayEntity(
    val _id: Int,
    val testament: String?,
    val book: String?,
    val book_no: Int,
    val chapter_no: Int,
    val verse_no: Int,
    val footnote: String?
)
