package ajl.com.data.entity

/** One row of the footnotes table. */
data class FootnoteEntity(
    val _id: Int,
    val testament: String?,
    val book: String?,
    val book_no: Int,
    val chapter_no: Int,
    val verse_no: Int,
    val verse_id: Int,
    val footnote: String?
)
