package ajl.com.indonesia

import ajl.com.data.db.AppDatabase
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.zip.ZipInputStream

/** Test helpers: the bundled database in place of a fresh install, and waiting for LiveData. */
object TestDatabase {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Unzips the bundled asset where AppDatabase opens it and returns a new instance. */
    fun install(): AppDatabase {
        AppDatabase.INSTANCE = null // dropped, not closed: see App.launchSplash
        val target = context.getDatabasePath(AppDatabase.DATABASE_NAME)
        target.parentFile!!.mkdirs()
        ZipInputStream(context.assets.open("bible.zip")).use { zip ->
            zip.nextEntry
            target.outputStream().use { zip.copyTo(it) }
        }
        return AppDatabase.getInstance(context)
    }

    /** Runs DAO calls off the main thread, as Room requires. */
    fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the background work has set a value. */
    fun <T> await(live: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (live.value == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(5)
        }
        return live.value ?: throw AssertionError("no value in time")
    }

    /** Idles the main looper for a while, so that fire-and-forget writes finish. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
    }
}
