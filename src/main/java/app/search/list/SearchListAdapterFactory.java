package app.search.list;

import app.bible.ui.verse.sheet.VerseViewModel;

import n.p.b.a;

import n.p.c.i_2;

/**
 * Each invoke builds a new VerseViewModel.
 */
public final class SearchListAdapterFactory extends i_2 implements a<VerseViewModel> {

        public final SearchListOwner owner;

        public SearchListAdapterFactory(SearchListOwner owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public final VerseViewModel invoke() {
            // owner.host is read on every call, not when the factory is created.
            return new VerseViewModel(
                    owner.host.getVerseUseCase);

        }
    }
