package ajl.com.bible.wallpaper.domain

/** The state a NetworkState reports. */
enum class Status {
    SUCCESS,
    LOADING,
    FAILURE
}
