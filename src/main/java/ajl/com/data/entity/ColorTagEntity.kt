package ajl.com.data.entity

/** A verse's colour tag: the colour and the id of the verse it marks. */
data class ColorTagEntity(
    val color: Int,
    val verseId: Int
)
