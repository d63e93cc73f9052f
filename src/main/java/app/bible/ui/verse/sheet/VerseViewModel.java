/*
 * Holds the verse list for the verse screen as LiveData taken from the use case's repository. The
 * list is either a chapter's verses or a search result, in a given language.
 */
package app.bible.ui.verse.sheet;

import ajl.com.domain.entities.ChapterDisplayEntity;
import ajl.com.domain.entities.VerseDisplayEntity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.bible.domain.usecase.GetVerseUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class VerseViewModel extends ViewModel {
    public final GetVerseUseCase getVerseUseCase;
    /**
     * This field is not final. Each load or search replaces it with the repository's LiveData, so
     * observers attached before the call stay on the old instance and must observe again.
     */
    public MutableLiveData<List<VerseDisplayEntity>> verses;

    public VerseViewModel(GetVerseUseCase getVerseUseCase) {
        Intrinsics.checkNotNullParameter(getVerseUseCase, "getVerseUseCase");
        this.getVerseUseCase = getVerseUseCase;
        // Starts as an empty LiveData, so the field is never null before the first load.
        this.verses = new MutableLiveData<>();
    }

    public final void loadVerses(ChapterDisplayEntity chapterDisplayEntity, String language) {
        Intrinsics.checkNotNullParameter(chapterDisplayEntity, "chapterDisplayEntity");
        Intrinsics.checkNotNullParameter(language, "language");
        this.verses = this.getVerseUseCase.verseRepository.getVerses(chapterDisplayEntity, language);
    }

    public final void searchVerses(String character, String language) {
        Intrinsics.checkNotNullParameter(character, "character");
        Intrinsics.checkNotNullParameter(language, "language");
        // Search replaces the same field as loadVerses, so whichever call ran last decides what a
        // later observer sees.
        this.verses = this.getVerseUseCase.verseRepository.searchVerses(character, language);
    }
}
