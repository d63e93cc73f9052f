package ajl.com.domain.entities

import java.io.Serializable

/** One chapter of a book with its verse count; passed to the verse screen in a Bundle. */
data class ChapterDisplayEntity(
    val _id: Int,
    val bookId: Int,
    val bookCategory: String?,
    val bookEngName: String?,
    val bookMalName: String?,
    val chapterNo: Int,
    val verseCount: Int
) : Serializable
