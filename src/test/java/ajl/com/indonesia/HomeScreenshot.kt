/*
 * Starts the app in the language named by the bible.language system property, draws the home
 * window into a bitmap once the book list has rows, saves it as a PNG, and checks that the picture
 * is not blank.
 */
package ajl.com.indonesia

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: the app from its launcher to home, drawn to target/screenshots/home.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenshot {
    @Test
    fun startsTheAppAndDrawsHome() {
        val home = App.start(System.getProperty("bible.language") ?: "Indonesian")
        val books = home.findViewById<RecyclerView>(ViewIds.booksRecycler)
        // Two adapter items and two laid-out rows, so the list is drawn with content and not still
        // empty.
        App.until("the books") { (books.adapter?.itemCount ?: 0) >= 2 && books.childCount >= 2 }
        val root = home.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/home.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val colours = HashSet<Int>()
        // Samples every seventh pixel in both directions; more than five distinct colours means
        // something was drawn. For example, a 700×700 bitmap gives 100×100 samples.
        for (y in 0 until bitmap.height step 7) for (x in 0 until bitmap.width step 7) colours.add(bitmap.getPixel(x, y))
        println("home screen ${bitmap.width}x${bitmap.height} -> ${out.absolutePath}")
        assertTrue("home is drawn", colours.size > 5)
    }
}
