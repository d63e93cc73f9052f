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

/**
 * RecyclerView adapter for bookmarks. Each card shows the verse, a "book chapter:verse" label and
 * the added date, with click and delete callbacks.
 */
public final class BookmarkItemsAdapter extends RecyclerView.Adapter {
    public final Function1<BookmarkDisplayEntity, kotlin.Unit> clickListener;
    public OnBookmarkDeleteListener deleteListener;
    public List<BookmarkDisplayEntity> bookmarks;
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_bookmark_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new BookmarkViewHolder(inflate, this.language);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookmarkViewHolder holder = (BookmarkViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        BookmarkDisplayEntity bookmarkDisplayEntity = this.bookmarks.get(position);
        Function1<BookmarkDisplayEntity, kotlin.Unit> listener = this.clickListener;
        // Read at bind time, so a listener set later reaches only the rows bound after that.
        OnBookmarkDeleteListener onBookmarkDeleteListener = this.deleteListener;
        Intrinsics.checkNotNullParameter(bookmarkDisplayEntity, "bookmarkDisplayEntity");
        Intrinsics.checkNotNullParameter(listener, "clickListener");
        View view = holder.itemView;
        MaterialTextView materialTextView = (MaterialTextView) view.findViewById(ViewIds.verse);
        Intrinsics.checkNotNullExpressionValue(materialTextView, "verse");
        materialTextView.setText(bookmarkDisplayEntity.getVerseEn());
        MaterialTextView materialTextView2 = (MaterialTextView) view.findViewById(ViewIds.author);
        Intrinsics.checkNotNullExpressionValue(materialTextView2, "author");
        // The label joins name, chapter and verse number. For example, "Ruth", 2 and 4 give "Ruth
        // 2:4".
        StringBuilder authorText = new StringBuilder();
        authorText.append(bookmarkDisplayEntity.getBook_eng_name());
        authorText.append(" ");
        authorText.append(bookmarkDisplayEntity.getChapter());
        authorText.append(":");
        authorText.append(bookmarkDisplayEntity.getVerse_no());
        materialTextView2.setText(authorText.toString());
        // Only the exact string "Indonesian" replaces the English label and verse text that were
        // just set with getBook and getVerse.
        if (Intrinsics.areEqual(holder.language, "Indonesian")) {
            MaterialTextView materialTextView3 = (MaterialTextView) view.findViewById(ViewIds.author);
            Intrinsics.checkNotNullExpressionValue(materialTextView3, "author");
            StringBuilder localAuthorText = new StringBuilder();
            localAuthorText.append(bookmarkDisplayEntity.getBook());
            localAuthorText.append(" ");
            localAuthorText.append(bookmarkDisplayEntity.getChapter());
            localAuthorText.append(":");
            localAuthorText.append(bookmarkDisplayEntity.getVerse_no());
            materialTextView3.setText(localAuthorText.toString());
            MaterialTextView materialTextView4 = (MaterialTextView) view.findViewById(ViewIds.verse);
            Intrinsics.checkNotNullExpressionValue(materialTextView4, "verse");
            materialTextView4.setText(bookmarkDisplayEntity.getVerse());
        }
        // This view receives the bookmark's added date, not a folder name.
        TextView textView = (MaterialTextView) view.findViewById(ViewIds.folderName);
        Intrinsics.checkNotNullExpressionValue(textView, "folderName");
        view.getContext();
        // Read as milliseconds since the epoch, in the device's default time zone.
        long addedon = bookmarkDisplayEntity.getAddedon();
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
        instance.setTimeInMillis(addedon);
        Calendar instance2 = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "Calendar.getInstance()");
        // "Today"/"Yesterday" with the time for recent bookmarks, otherwise the full date.
        boolean sameYear = instance2.get(1) == instance.get(1);
        Calendar yesterday = (Calendar) instance2.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String dateText;
        if (sameYear && instance2.get(Calendar.DAY_OF_YEAR) == instance.get(Calendar.DAY_OF_YEAR)) {
            dateText = new StringBuilder().append("Today ").append(DateFormat.format("h:mm aa", instance)).toString();
        } else if (yesterday.get(1) != instance.get(1) || yesterday.get(Calendar.DAY_OF_YEAR) != instance.get(Calendar.DAY_OF_YEAR)) {
            // Other years use a zero-padded day and include the year. The same year shows the
            // weekday instead.
            dateText = DateFormat.format(sameYear ? "EEEE, MMMM d, h:mm aa"
                    : "MMMM dd yyyy, h:mm aa", instance).toString();
        } else {
            dateText = new StringBuilder().append("Yesterday ").append(DateFormat.format("h:mm aa", instance)).toString();
        }
        textView.setText(dateText);
        ((MaterialCardView) view.findViewById(ViewIds.bookmarkCard)).setOnClickListener(new BookmarkItemClickListener(holder, bookmarkDisplayEntity, listener));
        // Listeners are replaced on each bind so recycled rows report their current bookmark.
        View view2 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "itemView");
        ((ImageView) view2.findViewById(ViewIds.ivDelete)).setOnClickListener(new BookmarkItemDeleteClickListener(holder, onBookmarkDeleteListener, bookmarkDisplayEntity));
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
        this.clickListener = (Function1<BookmarkDisplayEntity, kotlin.Unit>) clickListener;
        this.bookmarks = new ArrayList<>();
    }

    /**
     * The list replaces the contents, an empty one too, and every row is redrawn.
     */
    public final void updateBookmarks(List<BookmarkDisplayEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.bookmarks.clear();
        this.bookmarks.addAll(list);
        notifyDataSetChanged();
    }
}
