/*
 * Each time it is invoked, builds a new ChapterViewModel from the chapterUseCase of the fragment
 * held by its ChapterViewModelLazy.
 */
package app.bible.chapter;

public final class PagerViewModelProvider extends kotlin.jvm.internal.Lambda<ChapterViewModel> implements kotlin.jvm.functions.Function0<ChapterViewModel> {
    public final ChapterViewModelLazy owner;

    @Override
    public ChapterViewModel invoke() {
        return new ChapterViewModel(this.owner.fragment.chapterUseCase);
    }

    public PagerViewModelProvider(ChapterViewModelLazy owner) {
        super(0);
        this.owner = owner;
    }
}
