package app.ui.notes;

import ajl.com.domain.entities.NoteFolderDisplayEntity;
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

import n.p.b.l_2;
import n.p.c.h_2;

import util.Outlines;

/**
 * Lists note folders with name and note count. A card tap goes to clickListener; a delete icon tap
 * goes to itemListener.
 */
public final class NoteFolderAdapter extends RecyclerView.Adapter {
    /**
     * Null until assigned from outside; while it is null, delete taps are ignored.
     */
    public NoteFolderAdapter.NoteFolderClickListener itemListener;
    public final l_2<NoteFolderDisplayEntity, n.l_2> clickListener;
    /**
     * Starts empty. Callers replace or edit this list and must notify the adapter themselves.
     */
    public List<NoteFolderDisplayEntity> folders;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteFolderViewHolder folderHolder = (NoteFolderViewHolder) holder;
        h_2.e(folderHolder, "holder");
        // Listeners are rebuilt on every bind, because a recycled view would otherwise keep the
        // previous row's entity.
        NoteFolderDisplayEntity entity = this.folders.get(position);
        l_2<NoteFolderDisplayEntity, n.l_2> listener = this.clickListener;
        NoteFolderClickListener removeListener = this.itemListener;
        h_2.e(entity, "noteFolderDisplayEntity");
        h_2.e(listener, "clickListener");
        View itemView = folderHolder.itemView;
        TextView folderName = (TextView) itemView.findViewById(ViewIds.folderName);
        h_2.d(folderName, "folderName");
        folderName.setText(entity.getFolderName());
        TextView noteCount = (MaterialTextView) itemView.findViewById(ViewIds.noteCount);
        h_2.d(noteCount, "noteCount");
        // The count is shown as plain digits, e.g. 12 becomes "12".
        noteCount.setText(String.valueOf(entity.getCount()));
        ((MaterialCardView) itemView.findViewById(ViewIds.bookmarkCard))
                .setOnClickListener(new FolderBookmarkClickListener(entity, listener));
        View deleteItemView = folderHolder.itemView;
        h_2.d(deleteItemView, "itemView");
        ((ImageView) deleteItemView.findViewById(ViewIds.ivDeleteBookMark))
                .setOnClickListener(new FolderItemClickListener(folderHolder, removeListener, entity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Outlines.inflate(parent, "parent", R.layout.layout_folder, parent, false);
        h_2.d(view, "view");
        return new NoteFolderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Follows folders, so an empty list shows no rows.
        return this.folders.size();
    }

    public NoteFolderAdapter(l_2<? super NoteFolderDisplayEntity, n.l_2> clickListener) {
        super();
        h_2.e(clickListener, "clickListener");
        this.clickListener = (l_2<NoteFolderDisplayEntity, n.l_2>) clickListener;
        this.folders = new ArrayList<>();
    }

    public static final class NoteFolderViewHolder extends RecyclerView.ViewHolder {

        public NoteFolderViewHolder(View itemView) {
            super(itemView);
            h_2.e(itemView, "itemView");
        }
    }

    /**
     * position is the holder's adapter position, read at tap time.
     */
    public interface NoteFolderClickListener {
        void onFolderRemove(NoteFolderDisplayEntity entity, int position);
    }


}
