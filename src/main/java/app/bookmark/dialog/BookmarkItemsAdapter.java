/*
 * Shows bookmark entities as RecyclerView rows from layout_bookmark_item, with the language string
 * fixed at construction choosing English or local text. Binding a row fills in the verse, a "book
 * chapter:verse" reference and a relative added-on date. It then connects the card to the click
 * callback through BookmarkItemClickListener, and the delete icon to deleteListener through
 * BookmarkItemDeleteClickListener. updateBookmarks swaps in new contents, and getItemCount follows
 * the list size.
 */
package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkDisplayEntity;
import ajl.com.indonesia.R;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkItemsAdapter extends RecyclerView.Adapter {
    public final Function1<BookmarkDisplayEntity, kotlin.Unit> clickListener;
    /**
     * Optional; when null the delete icon does nothing. Each bind captures the current value, so
     * changing it affects a row only once that row is rebound.
     */
    public OnBookmarkDeleteListener deleteListener;
    public List<BookmarkDisplayEntity> bookmarks;
    /**
     * Handed to every holder. Only the exact string "Indonesian" switches rows to local text; any
     * other value keeps the English fields.
     */
    public final String language;

    public interface OnBookmarkDeleteListener {
        void onDelete(BookmarkDisplayEntity bookmarkDisplayEntity, int position);
    }

    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public final String language;

        public BookmarkViewHolder(View itemView, String language) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(language, "language");
            this.language = language;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bookmark_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BookmarkViewHolder(view, this.language);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookmarkViewHolder holder = (BookmarkViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        BookmarkDisplayEntity bookmarkDisplayEntity = this.bookmarks.get(position);
        Function1<BookmarkDisplayEntity, kotlin.Unit> listener = this.clickListener;
        OnBookmarkDeleteListener onBookmarkDeleteListener = this.deleteListener;
        Intrinsics.checkNotNullParameter(bookmarkDisplayEntity, "bookmarkDisplayEntity");
        Intrinsics.checkNotNullParameter(listener, "clickListener");
        View view = holder.itemView;
        MaterialTextView verse = (MaterialTextView) view.findViewById(ViewIds.verse);
        Intrinsics.checkNotNullExpressionValue(verse, "verse");
        // The English text is written first and overwritten below when the holder's language is
        // Indonesian.
        verse.setText(bookmarkDisplayEntity.getVerseEn());
        MaterialTextView author = (MaterialTextView) view.findViewById(ViewIds.author);
        Intrinsics.checkNotNullExpressionValue(author, "author");
        StringBuilder authorText = new StringBuilder();
        // Example: book name X, chapter 3, verse 16 gives "X 3:16".
        authorText.append(bookmarkDisplayEntity.getBook_eng_name());
        authorText.append(" ");
        authorText.append(bookmarkDisplayEntity.getChapter());
        authorText.append(":");
        authorText.append(bookmarkDisplayEntity.getVerse_no());
        author.setText(authorText.toString());
        // Case-sensitive comparison. Both the reference and the verse text are replaced, using
        // getBook and getVerse.
        if (Intrinsics.areEqual(holder.language, "Indonesian")) {
            MaterialTextView localAuthor = (MaterialTextView) view.findViewById(ViewIds.author);
            Intrinsics.checkNotNullExpressionValue(localAuthor, "author");
            StringBuilder localAuthorText = new StringBuilder();
            localAuthorText.append(bookmarkDisplayEntity.getBook());
            localAuthorText.append(" ");
            localAuthorText.append(bookmarkDisplayEntity.getChapter());
            localAuthorText.append(":");
            localAuthorText.append(bookmarkDisplayEntity.getVerse_no());
            localAuthor.setText(localAuthorText.toString());
            MaterialTextView localVerse = (MaterialTextView) view.findViewById(ViewIds.verse);
            Intrinsics.checkNotNullExpressionValue(localVerse, "verse");
            localVerse.setText(bookmarkDisplayEntity.getVerse());
        }
        // The added-on date is written into the view whose id is folderName.
        TextView addedDate = (MaterialTextView) view.findViewById(ViewIds.folderName);
        Intrinsics.checkNotNullExpressionValue(addedDate, "folderName");
        view.getContext();
        // Epoch milliseconds, read by Calendar in the default time zone, so the Today/Yesterday
        // split follows local midnight.
        long addedon = bookmarkDisplayEntity.getAddedon();
        Calendar added = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(added, "Calendar.getInstance()");
        added.setTimeInMillis(addedon);
        Calendar now = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
        // "Today"/"Yesterday" with the time for recent bookmarks, otherwise the full date.
        boolean sameYear = now.get(Calendar.YEAR) == added.get(Calendar.YEAR);
        // Adding -1 to DAY_OF_YEAR rolls the year back when needed. On the first day of a year,
        // yesterday is therefore the last day of the previous year, which is why yesterday's own
        // YEAR is compared below.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String dateText;
        // Example: if now and added both fall on day 64 of the same year and added is at 08:15,
        // the text is "Today 8:15 AM".
        if (sameYear && now.get(Calendar.DAY_OF_YEAR) == added.get(Calendar.DAY_OF_YEAR)) {
            dateText = new StringBuilder().append("Today ").append(DateFormat.format("h:mm aa", added)).toString();
        } else if (yesterday.get(Calendar.YEAR) != added.get(Calendar.YEAR) || yesterday.get(Calendar.DAY_OF_YEAR) != added.get(Calendar.DAY_OF_YEAR)) {
            dateText = DateFormat.format(sameYear ? "EEEE, MMMM d, h:mm aa"
                    : "MMMM dd yyyy, h:mm aa", added).toString();
        } else {
            // Reached only when added falls on yesterday's year and day of year.
            dateText = new StringBuilder().append("Yesterday ").append(DateFormat.format("h:mm aa", added)).toString();
        }
        addedDate.setText(dateText);
        ((MaterialCardView) view.findViewById(ViewIds.bookmarkCard)).setOnClickListener(new BookmarkItemClickListener(holder, bookmarkDisplayEntity, listener));
        // The delete listener reads the row's position when tapped, not the bind-time position, so
        // shifts after binding are reflected.
        View deleteItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(deleteItemView, "itemView");
        ((ImageView) deleteItemView.findViewById(ViewIds.ivDelete)).setOnClickListener(new BookmarkItemDeleteClickListener(holder, onBookmarkDeleteListener, bookmarkDisplayEntity));
    }

    @Override
    public int getItemCount() {
        return this.bookmarks.size();
    }

    public BookmarkItemsAdapter(String language, Function1<? super BookmarkDisplayEntity, kotlin.Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.language = language;
        // The wildcard cast affects compile-time typing only; the callback only ever receives
        // bookmarks.
        this.clickListener = (Function1<BookmarkDisplayEntity, kotlin.Unit>) clickListener;
        this.bookmarks = new ArrayList<>();
    }

    /**
     * The list replaces the contents, an empty one too, and every row is redrawn.
     */
    public final void updateBookmarks(List<BookmarkDisplayEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Contents are copied, so later edits to the caller's list do not show up. Passing this
        // adapter's own list empties it, because clear runs before addAll.
        this.bookmarks.clear();
        this.bookmarks.addAll(list);
        notifyDataSetChanged();
    }
}
