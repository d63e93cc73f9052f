/*
 * Shows notes in a RecyclerView. onCreateViewHolder inflates layout_note into a NoteViewHolder
 * that carries the adapter's language. onBindViewHolder fills one row from the notes list and
 * wires three click handlers. Tapping the card sends the note to the clickListener function. The
 * delete and edit icons go through NoteActionClickListener to the optional itemListener. The notes
 * list is public and starts empty; whoever changes it must also notify the adapter, since the
 * adapter never notifies itself.
 */
package app.ui.notes;

import ajl.com.domain.entities.NoteDisplayEntity;
import ajl.com.indonesia.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import util.AdapterHelpers;

public final class NoteAdapter extends RecyclerView.Adapter {
    /**
     * An optional receiver for delete and edit taps, set after construction. It is read at each
     * bind, so a listener set later reaches only rows bound after that.
     */
    public NoteAdapter.NoteClickListener itemListener;
    public final String language;
    public final Function1<NoteDisplayEntity, kotlin.Unit> clickListener;
    /**
     * The backing list for getItemCount and binding. onBindViewHolder indexes it directly by
     * position.
     */
    public List<NoteDisplayEntity> notes;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteAdapter.NoteViewHolder noteHolder = (NoteAdapter.NoteViewHolder) holder;
        Intrinsics.checkNotNullParameter(noteHolder, "holder");
        NoteDisplayEntity note = this.notes.get(position);
        Function1<NoteDisplayEntity, kotlin.Unit> listener = this.clickListener;
        NoteAdapter.NoteClickListener noteClickListener = this.itemListener;
        Intrinsics.checkNotNullParameter(note, "noteDisplayEntity");
        Intrinsics.checkNotNullParameter(listener, "clickListener");
        View itemView = noteHolder.itemView;
        MaterialTextView author = (MaterialTextView) itemView.findViewById(ViewIds.author);
        // The header joins book, chapter and verse number: book "Genesis", chapter 1, verse 3
        // gives "Genesis 1:3".
        author.setText(AdapterHelpers.checkedBuilder(author, "author").append(note.getBook()).append(" ").append(note.getChapter())
                .append(":").append(note.getVerse_no()).toString());
        TextView verse = (MaterialTextView) itemView.findViewById(ViewIds.verse);
        Intrinsics.checkNotNullExpressionValue(verse, "verse");
        verse.setText(note.getVerse());
        // For English, the header and verse views set just above are overwritten with the English
        // book name and English verse text. For any other language the first values stay.
        if (Intrinsics.areEqual(noteHolder.language, "English")) {
            MaterialTextView englishAuthor = (MaterialTextView) itemView.findViewById(ViewIds.author);
            englishAuthor.setText(AdapterHelpers.checkedBuilder(englishAuthor, "author").append(note.getBookNameEng()).append(" ")
                    .append(note.getChapter()).append(":").append(note.getVerse_no()).toString());
            TextView englishVerse = (MaterialTextView) itemView.findViewById(ViewIds.verse);
            Intrinsics.checkNotNullExpressionValue(englishVerse, "verse");
            englishVerse.setText(note.getVerse_en());
        }
        TextView noteText = (MaterialTextView) itemView.findViewById(ViewIds.note);
        Intrinsics.checkNotNullExpressionValue(noteText, "note");
        noteText.setText(note.getNote());
        TextView folderName = (TextView) itemView.findViewById(ViewIds.folderName);
        Intrinsics.checkNotNullExpressionValue(folderName, "folderName");
        folderName.setText(note.getFoldername());
        ((MaterialCardView) itemView.findViewById(ViewIds.noteCard))
                .setOnClickListener(new NoteItemClickListener(noteHolder, note, listener));
        // Every bind replaces the listeners left from the note this recycled holder showed before.
        // The delete icon passes action code 0 and the edit icon passes 1.
        View deleteItemView = noteHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(deleteItemView, "itemView");
        ((ImageView) deleteItemView.findViewById(ViewIds.ivDelete))
                .setOnClickListener(new NoteActionClickListener(0, noteHolder, noteClickListener, note));
        View editItemView = noteHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(editItemView, "itemView");
        ((ImageView) editItemView.findViewById(ViewIds.ivEdit))
                .setOnClickListener(new NoteActionClickListener(1, noteHolder, noteClickListener, note));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes the layout params from the parent but leaves
        // attaching the row to the RecyclerView.
        View view = AdapterHelpers.inflate(parent, "parent", R.layout.layout_note, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Each holder copies the adapter's language, which onBindViewHolder compares with
        // "English".
        return new NoteAdapter.NoteViewHolder(view, this.language);
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }

    /**
     * Throws if language or clickListener is null. The wildcard Function1 is narrowed to the exact
     * type; this is sound because the function only takes NoteDisplayEntity values in.
     */
    public NoteAdapter(String language, Function1<? super NoteDisplayEntity, kotlin.Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.notes = new ArrayList<>();
        this.language = language;
        this.clickListener = (Function1<NoteDisplayEntity, kotlin.Unit>) clickListener;
    }

    /**
     * Holds a row view and the display language fixed when the holder is created.
     */
    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final String language;

        public NoteViewHolder(View itemView, String language) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(language, "language");
            this.language = language;
        }
    }

    /**
     * Receives delete and edit taps from a row, with the note and its position.
     */
    public interface NoteClickListener {
        void onDeleteClick(NoteDisplayEntity note, int position);

        void onEditClick(NoteDisplayEntity note, int position);
    }

}
