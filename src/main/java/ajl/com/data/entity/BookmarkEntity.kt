package ajl.com.data.entity

/** One row of the bookmarks table. An _id of 0 lets the insert pick a new id. */
data class BookmarkEntity(
    val _id: Int,
    val verse_id: Int,
    val addedon: Long,
    val folder_id: Int
)
