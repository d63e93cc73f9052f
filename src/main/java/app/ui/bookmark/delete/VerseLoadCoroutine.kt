/*
 * Fetches a random verse through the bookmark DAO on the IO dispatcher, then picks English or
 * Indonesian text and reference from the saved language preference. It shows the verse with a bold
 * reference in the scratch view and stores the same text, unstyled, as the share button's tag. The
 * caller's scope must resume on the main thread, because the views are touched after the await.
 */
package app.ui.bookmark.delete

import ajl.com.indonesia.R
import ajl.com.bible.ui.verse_box.VerseBoxActivity
import ajl.com.bible.utility.custom.ScratchTextView
import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.VerseBookEntity
import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class VerseLoadCoroutine (private val activity: VerseBoxActivity){

    suspend fun loadVerse(coroutineScope: CoroutineScope){

        // async followed by await suspends loadVerse until the query returns, without blocking the
        // caller's thread.
        var verseBookEntity: VerseBookEntity = coroutineScope.async (Dispatchers.IO) {

            AppDatabase.getInstance(activity).bookmarkDao().getRandomVerse()

        }.await()

        var verseBookString = "${verseBookEntity.verse_en}\n"
        var verseDetails = "${verseBookEntity.book_eng_name} : ${verseBookEntity.book_no} - ${verseBookEntity.actual_chapter_no}"

        // An unset preference yields the empty default, so the English strings set above remain.
        val indonesian = activity.sharedPref.getString(
            "PREFERENCE_BIBLE_LANGUAGE",
            ""
        )!!.contains("Indonesian")

        if(indonesian) {
            verseBookString = "${verseBookEntity.verse}\n"
            verseDetails = "${verseBookEntity.book_mal_name} : ${verseBookEntity.book_no} - ${verseBookEntity.actual_chapter_no}"
        }

        val verseDetailsSpannable = SpannableString(verseDetails)
        verseDetailsSpannable.setSpan(
            StyleSpan(BOLD),
            0,
            verseDetails.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        val verseScratchText = activity.findViewById<ScratchTextView>(R.id.verseScratchText) as TextView
        // concat keeps the reference's bold span, which a string template would drop.
        verseScratchText.setText(TextUtils.concat(verseBookString, " ", verseDetailsSpannable))

        val shareCard = activity.findViewById<FloatingActionButton>(R.id.shareCard)
        // The template calls toString on the spannable, so the tag holds plain text without the
        // bold span.
        shareCard.tag = "$verseBookString $verseDetailsSpannable"
    }
}
