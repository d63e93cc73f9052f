/*
 * Shows footnotes in a RecyclerView: each row gets a "book chapter:verse" label and the footnote
 * text, and tapping the row hands that row's footnote entity to the click function given at
 * construction. The list starts empty. footNotes is a public mutable field, and this adapter never
 * calls notifyDataSetChanged on its own, so code that fills or replaces the list must notify the
 * adapter itself.
 */
package app.bible.footnote;

import ajl.com.domain.entities.FootNoteDisplayEntity;
import ajl.com.indonesia.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import util.AdapterHelpers;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FootNoteAdapter extends RecyclerView.Adapter {
    public final Function1<FootNoteDisplayEntity, Unit> clickListener;
    public List<FootNoteDisplayEntity> footNotes;

    public static final class FootNoteViewHolder extends RecyclerView.ViewHolder {
        public FootNoteViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdapterHelpers.inflate(parent, "parent", R.layout.layout_fote_note_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FootNoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FootNoteViewHolder holder = (FootNoteViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        FootNoteDisplayEntity footNoteDisplayEntity = this.footNotes.get(position);
        Function1<FootNoteDisplayEntity, Unit> clickListener = this.clickListener;
        View itemView = holder.itemView;
        MaterialTextView author = (MaterialTextView) itemView.findViewById(ViewIds.author);
        // For a footnote with book "Matius", chapter 5 and verse 9, the label reads "Matius 5:9".
        author.setText(AdapterHelpers.checkedBuilder(author, "author").append(footNoteDisplayEntity.getBook()).append(" ")
                .append(footNoteDisplayEntity.getChapter_no()).append(":").append(footNoteDisplayEntity.getVerse_no())
                .toString());
        TextView verse = (MaterialTextView) itemView.findViewById(ViewIds.verse);
        Intrinsics.checkNotNullExpressionValue(verse, "verse");
        verse.setText(footNoteDisplayEntity.getFootnote());
        // A new listener is set on every bind, so a recycled row reports the footnote it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(new FootNoteClickListener(clickListener, footNoteDisplayEntity));
    }

    @Override
    public int getItemCount() {
        return this.footNotes.size();
    }

    public FootNoteAdapter(Function1<? super FootNoteDisplayEntity, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // The wider Function1<? super FootNoteDisplayEntity> is stored under the narrower type; it
        // still accepts every footnote entity passed to it.
        this.clickListener = (Function1<FootNoteDisplayEntity, Unit>) clickListener;
        this.footNotes = new ArrayList<>();
    }
}
