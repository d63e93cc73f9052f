/*
 * Supplies VerseViewModelLazy's factory with a new VerseViewModel built from the verseUseCase of
 * the activity that lazy holds.
 */
package app.bible.search;

import app.bible.ui.verse.sheet.VerseViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerseViewModelProvider extends Lambda<VerseViewModel> implements Function0<VerseViewModel> {
    public final VerseViewModelLazy owner;

    public VerseViewModelProvider(VerseViewModelLazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final VerseViewModel invoke() {
        // The provider calls this only when the activity's store has no VerseViewModel yet.
        return new VerseViewModel(this.owner.activity.verseUseCase);
    }
}
