package app.bible.chapter;

import ajl.com.domain.entities.BookDisplayEntity;
import ajl.com.domain.entities.ChapterDisplayEntity;

import androidx.lifecycle.ViewModel;

import app.domain.usecase.GetChapterUseCase;

import j.p.o_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps a chapters holder from construction on, so readers never see null before loadChapters
 * runs.
 */
public final class ChapterViewModel extends ViewModel {
    public o_2<List<ChapterDisplayEntity>> chapters;
    public final GetChapterUseCase getChapterUseCase;

    public final void loadChapters(BookDisplayEntity bookDisplayEntity) {
        Intrinsics.e(bookDisplayEntity, "bookDisplayEntity");
        // Replaces the holder object itself, so anything holding the previous chapters reference
        // does not see this result.
        this.chapters = this.getChapterUseCase.chapterRepository.getChapters(bookDisplayEntity);
    }

    public ChapterViewModel(GetChapterUseCase getChapterUseCase) {
        Intrinsics.e(getChapterUseCase, "getChapterUseCase");
        this.getChapterUseCase = getChapterUseCase;
        this.chapters = new o_2<>();
    }
}
