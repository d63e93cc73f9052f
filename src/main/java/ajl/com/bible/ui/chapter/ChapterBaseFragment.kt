package ajl.com.bible.ui.chapter

import ajl.com.data.db.AppDatabase
import android.content.Context
import app.bible.main.base.BaseFragment
import app.data.bookmark.ChapterRepositoryImpl
import app.domain.usecase.GetChapterUseCase

/** The chapter screens (chapters and the reading pager): both read a book's chapters through chapterUseCase. */
open class ChapterBaseFragment : BaseFragment() {
    lateinit var chapterUseCase: GetChapterUseCase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        chapterUseCase = GetChapterUseCase(ChapterRepositoryImpl(AppDatabase.getInstance(context)))
    }
}
