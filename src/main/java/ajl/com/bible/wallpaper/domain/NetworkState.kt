/*
 * Pairs a load status with an optional message; SUCCESS and LOADING are shared, error() builds
 * failures.
 */
package ajl.com.bible.wallpaper.domain

data class NetworkState(val status: Status, val msg: String? = null) {

    companion object {
        val SUCCESS = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.LOADING)
        fun error(msg: String?) = NetworkState(Status.FAILURE, msg)
    }

}
