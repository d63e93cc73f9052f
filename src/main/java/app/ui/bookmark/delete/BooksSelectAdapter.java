/*
 * RecyclerView adapter for a list of books. Each row shows the book's name and a disabled switch
 * that mirrors the book's selected flag. Binding attaches a BookClickListener to the row layout,
 * which flips the flag on the shared BookDisplayEntity and hands the row position to the adapter's
 * callback so the owner can rebind that row. The adapter owns the list, and setBooks replaces its
 * contents in place.
 */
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

public final class BooksSelectAdapter extends RecyclerView.Adapter {
    /**
     * Changed in place by setBooks and by row clicks, which update the selected flags. The save
     * button reads those flags from this list.
     */
    public List<BookDisplayEntity> books;
    public final Function1<Integer, Unit> clickListener;
    /**
     * Language name handed to every holder. At bind time it chooses between the English name and
     * the other book name.
     */
    public final String language;

    public static final class BookViewHolder extends RecyclerView.ViewHolder {
        public final String language;

        public BookViewHolder(View itemView, String language) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(language, "language");
            this.language = language;
        }
    }

    @SuppressWarnings("unchecked")
    public BooksSelectAdapter(String language, Function1<? super Integer, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.language = language;
        this.clickListener = (Function1<Integer, Unit>) clickListener;
        this.books = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_book_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BookViewHolder(view, this.language);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates BookViewHolder instances.
        BookViewHolder holder = (BookViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        BookDisplayEntity bookDisplayEntity = this.books.get(position);
        Function1<Integer, Unit> listener = this.clickListener;
        Intrinsics.checkNotNullParameter(bookDisplayEntity, "bookDisplayEntity");
        Intrinsics.checkNotNullParameter(listener, "clickListener");
        View view = holder.itemView;
        SwitchMaterial bookSelectSwitch = (SwitchMaterial) view.findViewById(ViewIds.bookSelectSwitch);
        Intrinsics.checkNotNullExpressionValue(bookSelectSwitch, "bookSelectSwitch");
        // The switch is disabled so it cannot be toggled on its own; selection changes only
        // through a click on the row layout.
        bookSelectSwitch.setEnabled(false);
        String bookMalName = bookDisplayEntity.getBookMalName();
        // Only the exact string "English" shows the English name. Any other value, including an
        // empty preference, shows getBookMalName.
        String bookName = Intrinsics.areEqual(holder.language, "English")
                ? bookDisplayEntity.getBookEngName()
                : bookMalName;
        MaterialTextView tvBook = (MaterialTextView) view.findViewById(ViewIds.tvBook);
        Intrinsics.checkNotNullExpressionValue(tvBook, "tvBook");
        tvBook.setText(bookName);
        SwitchMaterial uncheckedSwitch = (SwitchMaterial) view.findViewById(ViewIds.bookSelectSwitch);
        Intrinsics.checkNotNullExpressionValue(uncheckedSwitch, "bookSelectSwitch");
        // Reset to unchecked first because holders are reused; otherwise a recycled row that
        // showed a selected book would stay checked.
        uncheckedSwitch.setChecked(false);
        if (bookDisplayEntity.getSelected()) {
            SwitchMaterial checkedSwitch = (SwitchMaterial) view.findViewById(ViewIds.bookSelectSwitch);
            Intrinsics.checkNotNullExpressionValue(checkedSwitch, "bookSelectSwitch");
            checkedSwitch.setChecked(true);
        }
        ((LinearLayout) view.findViewById(ViewIds.mainLayout)).setOnClickListener(new BookClickListener(holder, bookDisplayEntity, listener));
    }

    /**
     * An empty list is ignored. The current books stay and no refresh happens, so an empty
     * emission never clears the list.
     */
    public final void setBooks(List<BookDisplayEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (!list.isEmpty()) {
            this.books.clear();
            // addAll copies the entries into the adapter's own list, so later changes to the
            // caller's list do not show. The BookDisplayEntity objects themselves are shared.
            this.books.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }
}
