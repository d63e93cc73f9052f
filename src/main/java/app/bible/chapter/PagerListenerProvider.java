package app.bible.chapter;

public final class PagerListenerProvider extends kotlin.jvm.internal.Lambda<ChapterViewModel> implements kotlin.jvm.functions.Function0<ChapterViewModel> {
    public final ChapterViewModelLazy owner;

    @Override
    public ChapterViewModel invoke() {
        return new ChapterViewModel(this.owner.fragment.chapterUseCase);
    }

    public PagerListenerProvider(ChapterViewModelLazy owner) {
        super(0);
        this.owner = owner;
    }
}
