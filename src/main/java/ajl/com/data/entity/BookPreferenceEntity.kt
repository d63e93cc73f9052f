package ajl.com.data.entity

/**
 * One row of the books table with a `selected` flag: non-zero when the book is listed in
 * verse_preference.
 */
data class BookPreferenceEntity(
    val _id: Int,
    val chapter_count: Int,
    val book_cat: String?,
    val book_eng_name: String?,
    val book_mal_name: String?,
    val book_short_name: String?,
    val selected: Int
)
