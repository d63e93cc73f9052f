package ajl.com.domain.entities

import java.io.Serializable

/** A bookmark folder; passed to the bookmark list in a Bundle. */
data class BookmarkFolderDisplayEntity(
    val _id: Int,
    val folderName: String?
) : Serializable
