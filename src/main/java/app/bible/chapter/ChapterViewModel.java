/*
 * Holds the chapters of a book as LiveData: loadChapters asks the use case's chapter repository
 * for the given book's chapters and stores what it returns in the chapters field.
 */
package app.bible.chapter;

import ajl.com.domain.entities.BookDisplayEntity;
import ajl.com.domain.entities.ChapterDisplayEntity;

import androidx.lifecycle.ViewModel;

import app.domain.usecase.GetChapterUseCase;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterViewModel extends ViewModel {
    public MutableLiveData<List<ChapterDisplayEntity>> chapters;
    public final GetChapterUseCase getChapterUseCase;

    public final void loadChapters(BookDisplayEntity bookDisplayEntity) {
        Intrinsics.checkNotNullParameter(bookDisplayEntity, "bookDisplayEntity");
        // This replaces the field with a new object instead of setting a value on the old one, so
        // observers added before this call are not notified; observe chapters after loading.
        this.chapters = this.getChapterUseCase.chapterRepository.getChapters(bookDisplayEntity);
    }

    public ChapterViewModel(GetChapterUseCase getChapterUseCase) {
        Intrinsics.checkNotNullParameter(getChapterUseCase, "getChapterUseCase");
        this.getChapterUseCase = getChapterUseCase;
        this.chapters = new MutableLiveData<>();
    }
}
