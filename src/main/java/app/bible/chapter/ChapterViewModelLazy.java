/*
 * Function0 that, when invoked, picks a creator according to the fragment's type and gets a
 * ChapterViewModel through ViewModelExtensions. The creator is wrapped in a ViewModelFactory.
 */
package app.bible.chapter;

import ajl.com.bible.ui.chapter.ChapterBaseFragment;
import ajl.com.bible.ui.chapter.ChaptersPagerFragment;

import app.bible.ui.extensions.ViewModelExtensions;
import app.bible.ui.viewmodel.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily obtains a chapter screen's view model, scoped to that screen: the pager's through
 * PagerViewModelProvider, the chapter list's through ChapterViewModelProvider.
 */
public final class ChapterViewModelLazy extends Lambda<ChapterViewModel> implements Function0<ChapterViewModel> {
    public final ChapterBaseFragment fragment;

    public ChapterViewModelLazy(ChapterBaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ChapterViewModel invoke() {
        // Either provider builds the same ChapterViewModel from the fragment's chapterUseCase. The
        // instanceof test only decides which creator class the factory wraps.
        Function0<ChapterViewModel> creator = this.fragment instanceof ChaptersPagerFragment
                ? new PagerViewModelProvider(this) : new ChapterViewModelProvider(this);
        return ViewModelExtensions.viewModelProvider(this.fragment, new ViewModelFactory<>(creator))
                .get(ChapterViewModel.class);
    }
}
