package app.search.list

import ajl.com.bible.ui.searchhistory.ui.searchlist.SearchListFragment
import ajl.com.indonesia.R
import android.os.Environment
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WriteFileCoroutine(private val fragment: SearchListFragment) {

    fun writeFile(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.Main) {
            var sb = StringBuilder()
            // The header is the keyword in upper case followed by ":-", e.g. "grace" becomes
            // "GRACE:-".
            sb = sb.append(fragment.searchHistoryDisplayEntity.searchKeyword.toUpperCase()).append(":-")

            // Each adapter item adds a line such as "\n Genesis 1:1-- text", in the adapter's
            // current order.
            SearchListFragment.getAdapter(fragment).verses.forEach { verse ->
                sb = sb.append("\n ").append(verse.book).append(" ").append(verse.chapter).append(":").append(verse.verse_no).append("-- ").append(verse.verse)
            }


            val folder = fragment.getString(R.string.app_name)
            val file = fragment.searchHistoryDisplayEntity.searchKeyword
            // Writes the text to external storage; returns the file path, or null on failure
            val write = { folderName: String, fileName: String ->
                var result: String? = null
                try {
                    val folder = File(Environment.getExternalStorageDirectory(), folderName)
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    // A path separator in the keyword would point into a missing subfolder.
                    val file = File(folder, "${fileName.replace(File.separatorChar, '_')}.txt")
                    // FileWriter without append mode truncates, so saving the same keyword again
                    // overwrites the earlier file.
                    // use closes the writer even when append or flush throws.
                    FileWriter(file).use { writer ->
                        writer.append(sb.toString())
                        writer.flush()
                    }
                    result = file.absolutePath
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                result
            }
            // The toast shows only when a path comes back. A failed write shows nothing beyond the
            // stack trace.
            write(folder, file)?.let { path ->
                Toast.makeText(
                    fragment.context,
                    "${fragment.getString(R.string.label_search_history_saved)}to $path",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
