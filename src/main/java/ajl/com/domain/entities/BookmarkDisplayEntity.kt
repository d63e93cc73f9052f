package ajl.com.domain.entities

/**
 * A bookmarked verse as the bookmark list shows it. book is the Indonesian book name,
 * book_eng_name the English one; verse is the Indonesian text, verseEn the English one;
 * addedon is in milliseconds since the epoch.
 */
data class BookmarkDisplayEntity(
    var selected: Boolean,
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
    val folderName: String?,
    val addedon: Long,
    val verseEn: String?,
    val book_eng_name: String?
)
