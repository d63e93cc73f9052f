package ajl.com.data.entity

/**
 * A bookmarked verse: the verse row, its bookmark, whether it has a note or a footnote, its
 * folder name and its book's names. bookmarked, noted and hasFootnote hold a verse id, or 0
 * when the LEFT JOIN found nothing.
 */
data class VerseBookmarkEntity(
    val _id: Int,
    val bookmark_id: Int,
    val bookmarked: Int,
    val hasFootnote: Int,
    val noted: Int,
    val testament: String?,
    val book: String?,
    val book_no: Int,
    val chapter: Int,
    val actual_chapter_no: Int,
    val verse_no: Int,
    val verse: String?,
    val heading: String?,
    val foldername: String?,
    val colorTag: Int?,
    val verse_en: String?,
    val addedon: Long,
    val book_eng_name: String?,
    val book_mal_name: String?
)
