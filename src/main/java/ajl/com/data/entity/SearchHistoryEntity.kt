package ajl.com.data.entity

/**
 * One row of the search_history table (search_keyword, date, result_count). _id is set after
 * construction; 0 means a new row.
 */
data class SearchHistoryEntity(
    val keyword: String,
    val dateInMillis: Long,
    val resultCount: Int
) {
    var _id: Int = 0
}
