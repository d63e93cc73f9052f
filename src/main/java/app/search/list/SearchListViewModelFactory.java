/*
 * A function with no arguments that builds a new VerseViewModel on each invoke. It takes the verse
 * use case from its owner's host at call time.
 */
package app.search.list;

import app.bible.ui.verse.sheet.VerseViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SearchListViewModelFactory extends Lambda<VerseViewModel> implements Function0<VerseViewModel> {

        public final SearchListOwner owner;

        public SearchListViewModelFactory(SearchListOwner owner) {
            // The arity 0 passed to Lambda matches Function0's invoke, which takes no arguments.
            super(0);
            this.owner = owner;
        }

        @Override
        public final VerseViewModel invoke() {
            return new VerseViewModel(
                    owner.host.getVerseUseCase);

        }
    }
