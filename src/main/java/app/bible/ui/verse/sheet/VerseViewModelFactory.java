/*
 * Zero-argument lambda that builds a VerseViewModel from the getVerseUseCase field of the
 * initializer's fragment. It reads that field on each invoke, not at construction.
 */
package app.bible.ui.verse.sheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerseViewModelFactory extends Lambda<VerseViewModel> implements Function0<VerseViewModel> {
    public final ViewModelInitializer owner;

    public VerseViewModelFactory(ViewModelInitializer viewModelInitializer) {
        super(0);
        this.owner = viewModelInitializer;
    }

    @Override
    public VerseViewModel invoke() {
        return new VerseViewModel(this.owner.fragment.getVerseUseCase);
    }
}
