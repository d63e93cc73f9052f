package ajl.com.domain.entities

import java.io.Serializable

/** A book as the screens show it; passed between screens in a Bundle. */
data class BookDisplayEntity(
    val _id: Int,
    val chapterCount: Int,
    val bookCategory: String?,
    val bookEngName: String?,
    val bookMalName: String?,
    val bookShortName: String?
) : Serializable {
    /** Whether the book is chosen for the daily verse. */
    var selected: Boolean = false
}
