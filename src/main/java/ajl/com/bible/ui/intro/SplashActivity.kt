package ajl.com.bible.ui.intro

import ajl.com.data.db.AppDatabase
import ajl.com.indonesia.R
import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.splash.LanguageConfirmListener
import app.splash.LanguageSelectListener
import app.splash.SplashDbUnzip
import app.splash.SplashStartClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import core.app.common.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.zip.ZipInputStream

/**
 * The launcher: on a first start the Bible language is chosen, then the storage permission is asked
 * for and the start view shown; its tap puts the bundled database in place and opens home.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<View>(R.id.startView).setOnClickListener(SplashStartClickListener(this))
        if (sharedPref.getString("PREFERENCE_BIBLE_LANGUAGE", "").isNullOrEmpty()) {
            showLanguageDialog()
        } else {
            recheckPermissions(this)
        }
    }

    /** OK with no row picked leaves the dialog open: LanguageConfirmListener then does nothing. */
    fun showLanguageDialog() {
        val selection = Ref.IntRef()
        selection.element = -1
        val languages = arrayListOf("Indonesian", "English")
        val confirm = LanguageConfirmListener(this, selection, languages)
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.label_bible_language)
            .setCancelable(false)
            .setSingleChoiceItems(languages.toTypedArray(), -1, LanguageSelectListener(selection))
            .setPositiveButton(R.string.ok, null)
            .show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            confirm.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }
    }

    companion object {
        private const val STORAGE_REQUEST = 10

        /** Asks for the storage permission (the export writes to shared storage) and shows the start view. */
        @JvmStatic
        fun recheckPermissions(activity: SplashActivity) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST
                )
            }
            activity.findViewById<View>(R.id.startView).visibility = View.VISIBLE
        }

        /** The start tap: without a Bible language the dialog comes back, else the database is prepared. */
        @JvmStatic
        fun validateActivity(activity: SplashActivity) {
            if (activity.sharedPref.getString("PREFERENCE_BIBLE_LANGUAGE", "").isNullOrEmpty()) {
                activity.showLanguageDialog()
                return
            }
            GlobalScope.launch(Dispatchers.Main) { SplashDbUnzip(activity).beginDataBaseUnzipping() }
        }

        /** Unzips the bundled database where AppDatabase opens it, once; true when it is in place. */
        @JvmStatic
        fun unzipBibleAssets(activity: SplashActivity): Boolean {
            val target: File = activity.getDatabasePath(AppDatabase.DATABASE_NAME)
            if (target.exists()) {
                return true
            }
            target.parentFile?.mkdirs()
            val partial = File(target.path + ".part")
            ZipInputStream(activity.assets.open("bible.zip")).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    if (entry.name == AppDatabase.DATABASE_NAME) {
                        partial.outputStream().use { zip.copyTo(it) }
                    }
                }
            }
            return partial.renameTo(target)
        }
    }
}
