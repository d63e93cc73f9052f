package ajl.com.data.entity

/** One row of the footnotes table; fote_note holds the `footnote` column. */
data class FootnoteEntity(
    val _id: Int,
    val testament: String?,
    val book: String?,
    val book_no: Int,
    val chapter_no: Int,
    val verse_no: Int,
    val verse_id: Int,
    val fote_note: String?
)
