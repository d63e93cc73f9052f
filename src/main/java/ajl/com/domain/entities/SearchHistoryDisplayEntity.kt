package ajl.com.domain.entities

import java.io.Serializable

/**
 * A past search: its keyword, how many verses it found and when (milliseconds since the epoch).
 * Passed to the search list in a Bundle.
 */
data class SearchHistoryDisplayEntity(
    val _id: Int,
    val resultCount: Int,
    val searchKeyword: String,
    val date: Long
) : Serializable
