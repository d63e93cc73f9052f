package ajl.com.domain.entities

import java.io.Serializable

/** A note folder with the number of notes in it; passed to the notes list in a Bundle. */
data class NoteFolderDisplayEntity(
    val _id: Int,
    val folderName: String?,
    val count: Int
) : Serializable
