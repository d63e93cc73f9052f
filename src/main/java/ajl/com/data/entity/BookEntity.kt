package ajl.com.data.entity

/** One row of the books table, as BookDaoImpl.getBooks reads it. */
data class BookEntity(
    val _id: Int,
    val chapterCount: Int,
    val bookCategory: String?,
    val bookEngName: String?,
    val bookMalName: String?,
    val bookShortName: String?
)
