package app.bible.chapter;

import ajl.com.bible.ui.chapter.ChapterBaseFragment;
import ajl.com.bible.ui.chapter.ChaptersPagerFragment;

import app.bible.ui.extensions.ViewModelExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains a chapter screen's view model, scoped to that screen: the pager's through
 * PagerListenerProvider, the chapter list's through ChapterListenerProvider.
 */
public final class ViewModelFactory extends Lambda<ChapterViewModel> implements Function0<ChapterViewModel> {
    public final ChapterBaseFragment this$0;

    public ViewModelFactory(ChapterBaseFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    @Override
    public ChapterViewModel invoke() {
        Function0<ChapterViewModel> creator = this.this$0 instanceof ChaptersPagerFragment
                ? new PagerListenerProvider(this) : new ChapterListenerProvider(this);
        return ViewModelExtensions.viewModelProvider(this.this$0, new app.bible.ui.viewmodel.ViewModelFactory<>(creator))
                .get(ChapterViewModel.class);
    }
}
