/*
 * Shows an image whose URL arrives in the starting intent and lets the user set it as the device
 * wallpaper. onCreate loads that URL with Glide into the image view while a progress bar spins.
 * The floating button loads the same URL again as a bitmap through setAsWallPaper. Its callback,
 * setImageWallpaper, hides the bar and offers home, lock or both. setAsChosenWallpaper then
 * applies the choice: from API 24 it does so on an IO coroutine and shows a snackbar on success,
 * and below that it sets the system wallpaper directly; it also logs an analytics event.
 */
package ajl.com.bible.wallpaper.presentation

import ajl.com.indonesia.R
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import app.ViewIds
import core.app.common.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WallpaperViewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "EXTRA_URL"

        /**
         * Builds the intent whose EXTRA_URL both onCreate and the wallpaper button read back.
         */
        fun getStartingIntent(callingContext: Context, url: String): Intent {
            val intent = Intent(callingContext, WallpaperViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            return intent
        }
    }


    /**
     * The bitmap is fetched again here instead of reusing the displayed one; the progress bar
     * shown here is hidden in setImageWallpaper.
     */
    private fun setAsWallPaper(url: String) {
        val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
        progressBar.visibility = View.VISIBLE
        Glide.with(this)
            .asBitmap()
            .load(url).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    setImageWallpaper(resource)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_show)

        val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
        progressBar.visibility = View.VISIBLE
        Glide.with(this)
            .asBitmap()
            .load(intent.getStringExtra(EXTRA_URL)).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The image is shown and the bar hidden only once Glide delivers the bitmap.
                    findViewById<ImageView>(ViewIds.image_show_view).setImageBitmap(resource)
                    progressBar.visibility = View.GONE
                }
            })

        // A missing extra becomes an empty string, so setAsWallPaper always gets a non-null URL.
        findViewById<FloatingActionButton>(ViewIds.buttonSetWall).setOnClickListener {
            setAsWallPaper(
                intent.getStringExtra(
                    EXTRA_URL
                ) ?: ""
            )
        }

    }


    /**
     * Called from the Glide callback; the index of the tapped item, 0 to 2, goes on to
     * setAsChosenWallpaper as which.
     */
    fun setImageWallpaper(bitmap: Bitmap) {
        val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
        progressBar.visibility = View.GONE
        // The order of these items must match the which-to-flag mapping in setAsChosenWallpaper.
        val wallpaperDialogItems = arrayOf<CharSequence>("Home screen", "Lock screen", "Both")
        val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(this)
        builder.setItems(
            wallpaperDialogItems
        ) { _, which -> setAsChosenWallpaper(which, bitmap) }
        builder.setTitle(getString(R.string.label_set_wallpaper))
        builder.show()
    }

    private fun setAsChosenWallpaper(which: Int, bitmap: Bitmap) {
        try {
            val bundle = Bundle()
            // The chosen index is logged under "type", so tapping "Lock screen" logs type 1.
            bundle.putInt("type", which)
            val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
            progressBar.visibility = View.VISIBLE
            val wallpaperManager = WallpaperManager.getInstance(this)
            // The flag-taking setBitmap overload needs API 24; below it, the whole bitmap goes to
            // the system wallpaper and the choice only reaches analytics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The main dispatcher lets the await and the view updates below run on the UI
                // thread, while setBitmap runs on IO.
                GlobalScope.launch(Dispatchers.Main) {
                    val status = async(Dispatchers.IO) {
                        // 0 = home screen, 1 = lock screen, 2 = both
                        var flag = WallpaperManager.FLAG_SYSTEM
                        // With no else branch, any other index keeps FLAG_SYSTEM; choosing 2 sets
                        // both bits, so home and lock change together.
                        when (which) {
                            0 -> flag = WallpaperManager.FLAG_SYSTEM
                            1 -> flag = WallpaperManager.FLAG_LOCK
                            2 -> flag = WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                        }

                        // A null crop hint uses the whole bitmap, and true allows backup. The
                        // returned wallpaper id is 0 when setting fails, and a failure that throws
                        // counts as 0 here, since it would not reach the catch below.
                        try {
                            wallpaperManager.setBitmap(bitmap, null, true, flag)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }

                    }

                    // Suspends the main-thread coroutine without blocking it until setBitmap
                    // returns or fails.
                    val result = status.await()
                    progressBar.visibility = View.GONE
                    // A result of 0 only hides the bar, with no message to the user.
                    if (result != 0) {
                        showSnackToast(
                            findViewById<FloatingActionButton>(ViewIds.buttonSetWall),
                            getString(R.string.toast_wallpaper_set)
                        )
                    }
                }
            } else {
                // Runs on the main thread, and a throw here jumps to the catch below, skipping the
                // snackbar and the analytics event.
                wallpaperManager.setBitmap(bitmap)
                progressBar.visibility = View.GONE
                showSnackToast(findViewById<FloatingActionButton>(ViewIds.buttonSetWall), getString(R.string.toast_wallpaper_set))
            }
            // On API 24 and up, this runs right after the coroutine is launched, before the
            // wallpaper is set, so it is logged whatever the result.
            firebaseAnalytics.logEvent("wallpaper", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Finishes through the activity's return transition, if one is set, instead of the plain
        // back behaviour.
        supportFinishAfterTransition()
    }

    fun showSnackToast(view: View?, msg: String?) {
        // Both arguments are forced non-null; the callers here pass the button and a resource
        // string.
        Snackbar.make(view!!, msg!!, Snackbar.LENGTH_SHORT).show()
    }

}
