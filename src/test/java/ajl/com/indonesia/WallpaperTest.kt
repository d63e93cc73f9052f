/*
 * Drives WallpaperViewActivity under Robolectric with native graphics: each test writes a blue PNG
 * to the cache directory, opens the activity on its file URI, waits for the image, presses the
 * set-wallpaper button and picks an item in the choice dialog. The Wallpapers shadow stands in for
 * WallpaperManager.setBitmap, so the tests read the outcome from its companion state: the bitmaps
 * it recorded, or the failure it was told to throw.
 */
package ajl.com.indonesia

import ajl.com.bible.wallpaper.presentation.WallpaperViewActivity
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.ViewIds
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [WallpaperTest.Wallpapers::class])
class WallpaperTest {
    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names android.app.wallpaper.WallpaperDescription,
     * which SDK 35 lacks, so it cannot load here; this one keeps the bitmaps set, by flag.
     */
    @Implements(WallpaperManager::class)
    class Wallpapers {
        @Implementation
        protected fun setBitmap(fullImage: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
            // Throwing before anything is recorded means a failing call leaves set unchanged.
            failure?.let { throw it }
            // With which = FLAG_SYSTEM or FLAG_LOCK, both bits match and the same bitmap is stored
            // under both keys, which is why the first test waits for a map size of 2.
            for (flag in listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) if (which and flag != 0) set[flag] = fullImage
            return 1
        }

        companion object {
            /**
             * Keyed by FLAG_SYSTEM or FLAG_LOCK; a later call for the same flag replaces the
             * earlier bitmap.
             */
            val set = HashMap<Int, Bitmap>()
            var failure: IOException? = null
        }
    }

    /** The activity opened on a blue image, then its set-wallpaper button and the choice [which]. */
    private fun setWallpaper(which: Int): WallpaperViewActivity {
        val context = TestDatabase.context
        val file = File(context.cacheDir, "wallpaper.png")
        // The image is 40 by 60 pixels, so the point (20, 30) read back in the first test is its
        // centre.
        val image = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val intent = WallpaperViewActivity.getStartingIntent(context, Uri.fromFile(file).toString())
        val activity = Robolectric.buildActivity(WallpaperViewActivity::class.java, intent).setup().get()
        val shown = activity.findViewById<ImageView>(ViewIds.image_show_view)
        App.until("the image") { shown.drawable != null }
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.progressBar).visibility)

        activity.findViewById<View>(ViewIds.buttonSetWall).performClick()
        App.until("the wallpaper choice") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The index which is the item's position in the dialog list and is also passed as its row
        // id.
        App.latestDialog().listView.performItemClick(null, which, which.toLong())
        return activity
    }

    @Test
    fun showALocalImageAndSetItAsBothWallpapers() {
        val activity = setWallpaper(2) // Both
        App.until("the wallpaper set") { Wallpapers.set.size == 2 }
        assertEquals(Color.BLUE, Wallpapers.set[WallpaperManager.FLAG_LOCK]!!.getPixel(20, 30))
        assertEquals(Color.BLUE, Wallpapers.set[WallpaperManager.FLAG_SYSTEM]!!.getPixel(20, 30))
        // The FirebaseAnalytics stub keeps logged events in memory, oldest first, so last picks
        // the most recent wallpaper event, whose type should match the chosen position 2.
        val event = FirebaseAnalytics.getInstance(activity).events.last { it.key == "wallpaper" }
        assertEquals(2, event.value.getInt("type"))
    }

    @Test
    fun aWallpaperThatCannotBeSetLeavesTheAppRunning() {
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions left uncaught on any thread, so the assertion below can show that
        // the failed set crashed none of them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        Wallpapers.failure = IOException("storage full")
        try {
            val activity = setWallpaper(0)
            // Waiting until the spinner is hidden gives the failure path time to finish before
            // crashes is checked.
            App.until("the spinner hidden") { activity.findViewById<View>(ViewIds.progressBar).visibility == View.GONE }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Reset in finally, so a failed assertion does not leave the shadow throwing, or the
            // collecting handler installed, for later tests.
            Wallpapers.failure = null
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
