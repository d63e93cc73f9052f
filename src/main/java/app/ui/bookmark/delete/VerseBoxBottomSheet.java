/*
 * Bottom sheet that lists every book with a switch so the user can choose which to keep, then
 * applies the choice through BoxButtonListener. onAttach must run first: it sets the shared
 * preferences and the books use case that onViewCreated and the lazily built BooksViewModel read.
 * onViewCreated builds the adapter with a callback that rebinds toggled rows, points the view
 * model at the repository's book names, and feeds each emitted list into the adapter. Views are
 * found through a per-sheet id cache that onDestroyView empties.
 */
package app.ui.bookmark.delete;

import ajl.com.data.db.AppDatabase;
import ajl.com.indonesia.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textview.MaterialTextView;

import java.util.HashMap;
import java.util.List;

import app.ViewIds;
import app.data.bookmark.BookRepositoryImpl;
import app.main.domain.usecase.GetBooksUseCase;
import app.bible.ui.extensions.ViewModelExtensions;
import app.ui.books.BooksViewModel;
import app.bible.ui.viewmodel.ViewModelFactory;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VerseBoxBottomSheet extends BottomSheetDialogFragment {
    public SharedPreferences sharedPref;
    /**
     * Set in onViewCreated. getBooksAdapter and the click handlers throw
     * UninitializedPropertyAccessException if they read it earlier.
     */
    public BooksSelectAdapter booksAdapter;
    /**
     * Id-to-view cache, created on the first lookup. It may store null for an id that the layout
     * lacks.
     */
    public HashMap viewCache;
    /**
     * The books use case is made when the fragment is attached and handed to the view model factory.
     */
    public GetBooksUseCase booksUseCase;
    /**
     * BooksViewModel is created on the first getViewModel call, not at construction, so it can use
     * the booksUseCase set in onAttach.
     */
    public final Lazy viewModelLazy = kotlin.LazyKt.lazy(new BookSheetViewModelInitializer(this));

    /**
     * Static accessor for the observer. An unset adapter raises a named exception instead of a
     * plain null dereference.
     */
    public static final BooksSelectAdapter getBooksAdapter(VerseBoxBottomSheet sheet) {
        BooksSelectAdapter booksSelectAdapter = sheet.booksAdapter;
        if (booksSelectAdapter != null) {
            return booksSelectAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("booksSelectAdapter");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A null sharedPref means onAttach has not run; the method then ends in
        // UninitializedPropertyAccessException.
        SharedPreferences sharedPreferences = this.sharedPref;
        if (sharedPreferences != null) {
            // Read once to build the adapter, which fixes the displayed names for this view. The
            // observer reads the preference again on each emission.
            String language = sharedPreferences.getString("PREFERENCE_BIBLE_LANGUAGE", "");
            Intrinsics.checkNotNullExpressionValue(language, "sharedPref.getString(\n  \u2026   \"\"\n                )!!");

            // Refreshes the row whose selection was toggled.
            final class BookChangeCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
                BookChangeCallback() {
                    super(1);
                }

                @Override
                public Unit invoke(Integer position) {
                    int intValue = position.intValue();
                    RecyclerView.Adapter adapter = VerseBoxBottomSheet.this.booksAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("booksSelectAdapter");
                        throw null;
                    }
                    // Rebinds only this row, so its switch shows the selected flag that
                    // BookClickListener just flipped.
                    adapter.notifyItemChanged(intValue);
                    return Unit.INSTANCE;
                }
            }

            this.booksAdapter = new BooksSelectAdapter(language, new BookChangeCallback());
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.booksRecycler);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "booksRecycler");
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            RecyclerView booksRecycler = (RecyclerView) findCachedViewById(ViewIds.booksRecycler);
            Intrinsics.checkNotNullExpressionValue(booksRecycler, "booksRecycler");
            BooksSelectAdapter booksSelectAdapter = this.booksAdapter;
            if (booksSelectAdapter != null) {
                booksRecycler.setAdapter(booksSelectAdapter);
                BooksViewModel viewModel = getViewModel();
                // bookmarks is assigned before observe is called, so the observer attaches to the
                // book-names LiveData and not to any earlier value of the field.
                viewModel.bookmarks = viewModel.useCase.repository.getBookNames();
                // The sheet itself is the lifecycle owner, so LiveData removes this observer when
                // the sheet is destroyed.
                getViewModel().bookmarks.observe(this, new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        List list = (List) value;
                        SharedPreferences preferences = VerseBoxBottomSheet.this.sharedPref;
                        if (preferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                            throw null;
                        }
                        String language = preferences.getString("PREFERENCE_BIBLE_LANGUAGE", "");
                        BooksSelectAdapter adapter;
                        // Books are regrouped into ranges only in the Malayalam build.
                        if (Intrinsics.areEqual("Indonesian", "Malayalam")) {
                            // When the language contains "English" (case-sensitive), six index
                            // ranges are kept and joined in order: 0–15, 18, 21–25, 28–30 and
                            // 32–72, which is 16+1+5+3+14+27 = 66 books. Otherwise the first 73
                            // are kept. Each subList throws if the list has fewer than 73 entries.
                            List parts = kotlin.text.StringsKt.contains(language, "English", false)
                                    ? kotlin.collections.CollectionsKt.listOf(new List[]{list.subList(0, 16), list.subList(18, 19), list.subList(21, 26),
                                    list.subList(28, 31), list.subList(32, 46), list.subList(46, 73)})
                                    : kotlin.collections.CollectionsKt.listOf(new List[]{list.subList(0, 46), list.subList(46, 73)});
                            adapter = getBooksAdapter(VerseBoxBottomSheet.this);
                            list = kotlin.collections.CollectionsKt.flatten(parts);
                        } else {
                            adapter = getBooksAdapter(VerseBoxBottomSheet.this);
                            // In this branch the emitted list goes to the adapter unchanged, after
                            // a non-null check.
                            Intrinsics.checkNotNullExpressionValue(list, "it");
                        }
                        // setBooks ignores an empty list, so an empty emission leaves the previous
                        // books on screen.
                        adapter.setBooks(list);
                    }
                });
                ((MaterialTextView) findCachedViewById(ViewIds.tvCancel)).setOnClickListener(new BoxButtonListener(0, this));
                ((MaterialTextView) findCachedViewById(ViewIds.tvSave)).setOnClickListener(new BoxButtonListener(1, this));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("booksSelectAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }

    /**
     * The first call runs the lazy initializer; later calls return the same instance.
     */
    public final BooksViewModel getViewModel() {
        return (BooksViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views from the destroyed hierarchy, so a recreated view is
        // looked up fresh.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view, or finds it under getView and caches the result. Before a view
     * exists or after it is destroyed, getView is null and this returns null without caching
     * anything.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getTheme() {
        return R.style.ModalBottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false; the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_verse_box_bottom_sheet, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_sheet, container, false)");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Private preference file from which the language is read under PREFERENCE_BIBLE_LANGUAGE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("HOLY_BIBLE_PREFERENCE", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
        this.sharedPref = sharedPreferences;
        // A new use case and repository are built on every attach. The view model keeps the use
        // case it received when it was first created.
        this.booksUseCase = new GetBooksUseCase(new BookRepositoryImpl(AppDatabase.getInstance(context)));
    }

    // Lazily obtains the books view model for this sheet.
    public static final class BookSheetViewModelInitializer extends Lambda<BooksViewModel> implements Function0<BooksViewModel> {
        public final VerseBoxBottomSheet sheet;

        public BookSheetViewModelInitializer(VerseBoxBottomSheet sheet) {
            super(0);
            this.sheet = sheet;
        }

        @Override
        public BooksViewModel invoke() {
            VerseBoxBottomSheet bottomSheet = this.sheet;
            BoxViewModelFactory factory = new BoxViewModelFactory(this);
            // ViewModelFactory wraps BoxViewModelFactory. The provider asks the factory only when
            // it has no stored BooksViewModel; otherwise it returns the stored one.
            ViewModel viewModel = ViewModelExtensions.viewModelProvider(bottomSheet, new ViewModelFactory<>(factory)).get(BooksViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th\u2026ator)).get(T::class.java)");
            return (BooksViewModel) viewModel;
        }
    }
}
