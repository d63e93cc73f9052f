/*
 * Shows book entities as RecyclerView rows from layout_book_item. Binding a row picks the English
 * or the other book name by the language string, writes a chapter range and colours the card
 * outline by the book's category. It also attaches a BookClickListener that passes the book to the
 * constructor's callback. updateBooks replaces the list only when the new one is non-empty, and
 * getItemCount follows the list size.
 */
package app.ui.books;

import ajl.com.domain.entities.BookDisplayEntity;
import ajl.com.indonesia.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BooksAdapter extends RecyclerView.Adapter {
    public final Function1<BookDisplayEntity, kotlin.Unit> clickListener;
    public List<BookDisplayEntity> books;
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_book_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BookViewHolder(view, this.language);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookViewHolder holder = (BookViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        BookDisplayEntity bookDisplayEntity = this.books.get(position);
        Function1<BookDisplayEntity, kotlin.Unit> listener = this.clickListener;
        Intrinsics.checkNotNullParameter(bookDisplayEntity, "bookDisplayEntity");
        Intrinsics.checkNotNullParameter(listener, "clickListener");
        View view = holder.itemView;
        // Defaults to getBookMalName; only the exact string "English" switches to the English
        // name.
        String bookName = bookDisplayEntity.getBookMalName();
        if (Intrinsics.areEqual(holder.language, "English")) {
            bookName = bookDisplayEntity.getBookEngName();
        }
        MaterialTextView heading = (MaterialTextView) view.findViewById(ViewIds.heading);
        Intrinsics.checkNotNullExpressionValue(heading, "heading");
        heading.setText(bookName);
        String count = String.valueOf(bookDisplayEntity.getChapterCount());
        MaterialTextView chapterCount = (MaterialTextView) view.findViewById(ViewIds.chapterCount);
        Intrinsics.checkNotNullExpressionValue(chapterCount, "chapterCount");
        StringBuilder sb = new StringBuilder();
        // Example: a chapter count of 50 gives "(1 - 50)".
        sb.append("(1 - ");
        sb.append(count);
        sb.append(')');
        chapterCount.setText(sb.toString());
        MaterialCardView bookCard = (MaterialCardView) view.findViewById(ViewIds.bookCard);
        Intrinsics.checkNotNullExpressionValue(bookCard, "bookCard");
        // The default colour is set on every bind, before the category check, because a recycled
        // card would otherwise keep the colour of the row it showed before.
        bookCard.setStrokeColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.DarkSalmon));
        // Exact, case-sensitive match against "NEW"; any other category, null included, keeps
        // DarkSalmon.
        if (Intrinsics.areEqual(bookDisplayEntity.getBookCategory(), "NEW")) {
            MaterialCardView newBookCard = (MaterialCardView) view.findViewById(ViewIds.bookCard);
            Intrinsics.checkNotNullExpressionValue(newBookCard, "bookCard");
            newBookCard.setStrokeColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.DarkOliveGreen));
        }
        // The click listener captures this book, so a tap reports the book most recently bound to
        // this row.
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ((MaterialCardView) itemView.findViewById(ViewIds.bookCard)).setOnClickListener(new BookClickListener(listener, bookDisplayEntity));
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    /**
     * The cast of the callback from the wildcard type only affects compile-time typing.
     */
    public BooksAdapter(String language, Function1<? super BookDisplayEntity, kotlin.Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.language = language;
        this.clickListener = (Function1<BookDisplayEntity, kotlin.Unit>) clickListener;
        this.books = new ArrayList<>();
    }

    public final void updateBooks(List<BookDisplayEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // An empty list is ignored and the previously shown books stay, so the list cannot be
        // cleared through this method.
        if (!list.isEmpty()) {
            // Contents are copied. Passing this adapter's own list would clear it before addAll
            // and leave it empty.
            this.books.clear();
            this.books.addAll(list);
            notifyDataSetChanged();
        }
    }
}
