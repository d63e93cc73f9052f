package ajl.com.data.entity

/** A verse row together with its book's English and Indonesian names. */
data class VerseBookEntity(
    val _id: Int,
    val testament: String?,
    val book: String?,
    val book_no: Int,
    val chapter: Int,
    val actual_chapter_no: Int,
    val verse_no: Int,
    val verse: String?,
    val heading: String?,
    val verse_en: String?,
    val book_eng_name: String?,
    val book_mal_name: String?
)
