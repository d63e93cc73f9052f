/*
 * Inserts a color tag on the IO dispatcher and, only after the write finishes, tells the sheet's
 * listener that its tags changed.
 */
package app.bible.ui.verse.sheet

import ajl.com.data.db.AppDatabase
import ajl.com.data.entity.ColorTagEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Coroutine body for [VerseBottomSheet.addColorTag]'s IO write.
 */
internal class AddColorTagContinuation(
    val sheet: VerseBottomSheet,
    val colorTagEntity: ColorTagEntity,
) {
    /**
     * The insert runs as a child of the given scope, and awaiting it keeps the callback from
     * firing before the row is written.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
//region implementation
        scope.async(
            context = Dispatchers.IO,
        ) {

//region implementation
            AppDatabase.Companion.getInstance(context = sheet.context).colorTagDao().insert(colorTagEntity)
//endregion
        }.await()
        // A null listener skips the callback.
        sheet.listener?.onTagChanged()
//endregion
    }

}
