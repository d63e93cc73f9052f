package ajl.com.domain.entities

/**
 * A verse as the verse and search lists show it. book is the Indonesian book name, bookNameEng
 * the English one; verse is the Indonesian text, verseEng the English one.
 */
data class VerseDisplayEntity(
    var selected: Boolean,
    val bookMarked: Boolean,
    val noted: Boolean,
    val hasFootnote: Boolean,
    val _id: Int,
    val bookmark_id: Int,
    val testament: String?,
    val book: String?,
    val book_no: Int,
    val chapter: Int,
    val actual_chapter_no: Int,
    val verse_no: Int,
    val verse: String?,
    val heading: String?,
    val bookNameEng: String?,
    val colorTag: Int?,
    val verseEng: String?
)
