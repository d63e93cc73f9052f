/*
 * A zero-argument Kotlin function that builds a new ChapterViewModel from the chapter use case of
 * the owner's fragment; that fragment must be set before invoke runs.
 */
package app.bible.chapter;

public final class ChapterViewModelProvider extends kotlin.jvm.internal.Lambda<ChapterViewModel> implements kotlin.jvm.functions.Function0<ChapterViewModel> {
    public final ChapterViewModelLazy owner;

    public ChapterViewModelProvider(ChapterViewModelLazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ChapterViewModel invoke() {
        return new ChapterViewModel(this.owner.fragment.chapterUseCase);
    }
}
