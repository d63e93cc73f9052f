package app.bible.chapter;

public final class PagerListenerProvider extends n.p.c.i_2 implements n.p.b.a<ChapterViewModel> {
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
