/*
 * Lists verse search results in a RecyclerView. Each row shows a "book chapter:verse" label and
 * the verse text, in English unless the adapter's language equals "Indonesian", and tapping a
 * row's card hands that verse entity to the click function. Results arrive through updateVerses,
 * which copies them into the adapter's own list and redraws. The language is fixed for each
 * adapter and copied into every view holder.
 */
package app.bible.search;

import ajl.com.domain.entities.VerseDisplayEntity;
import ajl.com.indonesia.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import util.AdapterHelpers;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    public final Function1<VerseDisplayEntity, Unit> clickListener;
    public final String language;
    public List<VerseDisplayEntity> verses;

    public static final class SearchResultViewHolder extends RecyclerView.ViewHolder {
        /**
         * Copied from the adapter when the holder is created; onBindViewHolder reads the language
         * from here.
         */
        public final String language;

        public SearchResultViewHolder(View itemView, String language) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(language, "language");
            this.language = language;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdapterHelpers.inflate(parent, "parent", R.layout.layout_search_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Every holder gets the same language because the adapter's field is final.
        String language = this.language;
        return new SearchResultViewHolder(view, language);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        VerseDisplayEntity verseDisplayEntity = this.verses.get(position);
        Function1<VerseDisplayEntity, Unit> clickListener = this.clickListener;
        View itemView = holder.itemView;
        MaterialTextView author = (MaterialTextView) itemView.findViewById(ViewIds.author);
        author.setText(AdapterHelpers.checkedBuilder(author, "author").append(verseDisplayEntity.getBookNameEng()).append(" ")
                .append(verseDisplayEntity.getChapter()).append(":").append(verseDisplayEntity.getVerse_no()).toString());
        TextView verse = (MaterialTextView) itemView.findViewById(ViewIds.verse);
        Intrinsics.checkNotNullExpressionValue(verse, "verse");
        // The English label and text are set first on every bind. The Indonesian branch below
        // overwrites both views, so any other language leaves the English text showing.
        verse.setText(verseDisplayEntity.getVerseEng());
        // Indonesian readers get the book name and verse text in Indonesian
        if (Intrinsics.areEqual(holder.language, "Indonesian")) {
            MaterialTextView localizedAuthor = (MaterialTextView) itemView.findViewById(ViewIds.author);
            localizedAuthor.setText(AdapterHelpers.checkedBuilder(localizedAuthor, "author").append(verseDisplayEntity.getBook())
                    .append(" ").append(verseDisplayEntity.getChapter()).append(":").append(verseDisplayEntity.getVerse_no())
                    .toString());
            TextView localizedVerse = (MaterialTextView) itemView.findViewById(ViewIds.verse);
            Intrinsics.checkNotNullExpressionValue(localizedVerse, "verse");
            localizedVerse.setText(verseDisplayEntity.getVerse());
        }
        ((MaterialCardView) itemView.findViewById(ViewIds.searchCard))
                .setOnClickListener(new VerseClickListener(holder, verseDisplayEntity, clickListener));
    }

    @Override
    public int getItemCount() {
        return this.verses.size();
    }

    public SearchResultAdapter(String language, Function1<? super VerseDisplayEntity, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.language = language;
        this.clickListener = (Function1<VerseDisplayEntity, Unit>) clickListener;
        this.verses = new ArrayList<>();
    }

    /**
     * An empty list is ignored and the earlier results stay on screen. For example, after 3
     * results are shown, updateVerses with an empty list still shows those 3; only a non-empty
     * list replaces them.
     */
    public final void updateVerses(List<VerseDisplayEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (!list.isEmpty()) {
            this.verses.clear();
            this.verses.addAll(list);
            notifyDataSetChanged();
        }
    }
}
