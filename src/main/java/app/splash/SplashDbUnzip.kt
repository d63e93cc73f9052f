/*
 * Unzips the bundled Bible assets on the IO dispatcher, and only on success opens the database and
 * replaces the splash screen with HomeActivity.
 */
package app.splash

import ajl.com.bible.ui.home.HomeActivity
import ajl.com.bible.ui.intro.SplashActivity
import ajl.com.data.db.AppDatabase
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashDbUnzip(private val activity: SplashActivity) {

    suspend fun beginDataBaseUnzipping() {
        val isCopied = withContext(Dispatchers.IO) {
            SplashActivity.unzipBibleAssets(activity)
        }
        // On failure nothing happens, and the splash screen stays shown.
        if (isCopied) {
            AppDatabase.getInstance(activity.applicationContext)
            val nextActivityIntent = Intent(activity, HomeActivity::class.java)
            activity.startActivityForResult(nextActivityIntent, -1, null)
            activity.finish()
        }
    }
}
