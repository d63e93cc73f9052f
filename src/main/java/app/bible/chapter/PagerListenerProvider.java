package app.bible.chapter;

public final class PagerListenerProvider extends kotlin.jvm.internal.Lambda<ChapterViewModel> implements kotlin.jvm.functions.Function0<ChapterViewModel> {
    public final ViewModelFactory pagerFragment;

    @Override
    public ChapterViewModel invoke() {
        return new ChapterViewModel(this.pagerFragment.this$0.chapterUseCase);
    }

    public PagerListenerProvider(ViewModelFactory chaptersPagerFragment) {
        super(0);
        this.pagerFragment = chaptersPagerFragment;
    }
}
