/*
 * Shows one card per chapter in a RecyclerView, drawn from the public, non-final chapters list,
 * which starts empty. onCreateViewHolder inflates the item layout. onBindViewHolder fills in the
 * chapter number and verse range, colours the card stroke and attaches a ChapterClickListener that
 * passes the clicked position to the function given to the constructor. getItemCount is the list
 * size, so nothing is shown until chapters holds entries.
 */
package app.bible.chapter;

import ajl.com.domain.entities.ChapterDisplayEntity;
import ajl.com.indonesia.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public final class ChapterAdapter extends RecyclerView.Adapter {
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> clickListener;
    public List<ChapterDisplayEntity> chapters;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
        ChapterDisplayEntity chapter = this.chapters.get(position);
        kotlin.jvm.functions.Function1<Integer, kotlin.Unit> clickListener = this.clickListener;
        View itemView = viewHolder.itemView;
        TextView heading = (MaterialTextView) itemView.findViewById(ViewIds.heading);
        heading.setText(String.valueOf(chapter.getChapterNo()));
        int verseCount = chapter.getVerseCount();
        TextView verseCountView = (MaterialTextView) itemView.findViewById(ViewIds.verseCount);
        // A chapter with 31 verses shows "(1 - 31)"; a count of 0 would show "(1 - 0)".
        verseCountView.setText("(1 - " + verseCount + ")");
        MaterialCardView chapterCard = (MaterialCardView) itemView.findViewById(ViewIds.chapterCard);
        // The salmon stroke is set on every bind, so a recycled card that last showed a NEW
        // chapter loses its green; without this reset, colours would carry over between rows.
        chapterCard.setStrokeColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.DarkSalmon));
        // chapters of the new testament get their own card colour
        if (kotlin.jvm.internal.Intrinsics.areEqual(chapter.getBookCategory(), "NEW")) {
            // areEqual accepts null, so a chapter with a null category keeps the salmon stroke.
            MaterialCardView newChapterCard = (MaterialCardView) itemView.findViewById(ViewIds.chapterCard);
            newChapterCard.setStrokeColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.DarkOliveGreen));
        }
        ((MaterialCardView) itemView.findViewById(ViewIds.chapterCard))
                .setOnClickListener(new ChapterClickListener(viewHolder, chapter, clickListener));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chapter_item, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.chapters.size();
    }

    public ChapterAdapter(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> clickListener) {
        super();
        // The unchecked cast holds because the adapter only ever passes Integer positions to the
        // function.
        this.clickListener = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) clickListener;
        this.chapters = new ArrayList<>();
    }

    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public ChapterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
