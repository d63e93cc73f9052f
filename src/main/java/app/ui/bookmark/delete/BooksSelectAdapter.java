package app.ui.bookmark.delete;

import ajl.com.domain.entities.BookDisplayEntity;
import ajl.com.indonesia.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists books with a disabled switch that mirrors each book's selection. Tapping the row toggles
 * it.
 */
public final class BooksSelectAdapter extends RecyclerView.Adapter {
    public List<BookDisplayEntity> books;
    public final Function1<Integer, Unit> clickListener;
    public final String language;

    public static final class BookViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stored per holder to choose which name the row shows.
         */
        public final String language;

        public BookViewHolder(View view, String language) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            Intrinsics.checkNotNullParameter(language, "language");
            this.language = language;
        }
    }

    @SuppressWarnings("unchecked")
    public BooksSelectAdapter(String language, Function1<? super Integer, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.language = language;
        // The unchecked cast holds because this listener only ever receives Integer positions.
        this.clickListener = (Function1<Integer, Unit>) clickListener;
        this.books = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_select_book_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BookViewHolder(view, this.language);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BookViewHolder bookViewHolder = (BookViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(bookViewHolder, "holder");
        BookDisplayEntity bookDisplayEntity = this.books.get(i);
        Function1<Integer, Unit> function1 = this.clickListener;
        Intrinsics.checkNotNullParameter(bookDisplayEntity, "bookDisplayEntity");
        Intrinsics.checkNotNullParameter(function1, "clickListener");
        View view = bookViewHolder.itemView;
        SwitchMaterial switchMaterial = (SwitchMaterial) view.findViewById(ViewIds.bookSelectSwitch);
        Intrinsics.checkNotNullExpressionValue(switchMaterial, "bookSelectSwitch");
        // Disabled so the only way to change selection is the row click, which also updates the
        // entity.
        switchMaterial.setEnabled(false);
        String bookMalName = bookDisplayEntity.getBookMalName();
        // "English" shows the English name. Any other value, including empty, shows
        // getBookMalName.
        String bookName = Intrinsics.areEqual(bookViewHolder.language, "English")
                ? bookDisplayEntity.getBookEngName()
                : bookMalName;
        MaterialTextView materialTextView = (MaterialTextView) view.findViewById(ViewIds.tvBook);
        Intrinsics.checkNotNullExpressionValue(materialTextView, "tvBook");
        materialTextView.setText(bookName);
        SwitchMaterial switchMaterial2 = (SwitchMaterial) view.findViewById(ViewIds.bookSelectSwitch);
        Intrinsics.checkNotNullExpressionValue(switchMaterial2, "bookSelectSwitch");
        // Reset first because a recycled holder keeps the previous row's checked state.
        switchMaterial2.setChecked(false);
        if (bookDisplayEntity.getSelected()) {
            SwitchMaterial switchMaterial3 = (SwitchMaterial) view.findViewById(ViewIds.bookSelectSwitch);
            Intrinsics.checkNotNullExpressionValue(switchMaterial3, "bookSelectSwitch");
            switchMaterial3.setChecked(true);
        }
        ((LinearLayout) view.findViewById(ViewIds.mainLayout)).setOnClickListener(new BookClickListener(bookViewHolder, bookDisplayEntity, function1));
    }

    /**
     * A non-empty list replaces all rows. An empty list is ignored and the current rows stay.
     */
    public final void setBooks(List<BookDisplayEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (!list.isEmpty()) {
            // Copies into the adapter's own list, so later changes to the caller's list are not
            // seen.
            this.books.clear();
            this.books.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }
}
