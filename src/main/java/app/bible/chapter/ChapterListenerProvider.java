package app.bible.chapter;

public final class ChapterListenerProvider extends kotlin.jvm.internal.Lambda<ChapterViewModel> implements kotlin.jvm.functions.Function0<ChapterViewModel> {
    public final ViewModelFactory pagerFragment;

    public ChapterListenerProvider(ViewModelFactory chaptersPagerFragment) {
        super(0);
        this.pagerFragment = chaptersPagerFragment;
    }

    @Override
    public ChapterViewModel invoke() {
        // Each call builds a new ChapterViewModel from the chapter use case.
        ChapterViewModel chapterViewModel = new ChapterViewModel(this.pagerFragment.this$0.chapterUseCase);
        return chapterViewModel;
    }
}
