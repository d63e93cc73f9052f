package ajl.com.data.entity

/** One row of verse_preference: a book that the daily random verse may come from. */
data class VersePreferenceEntity(
    val bookId: Int
)
