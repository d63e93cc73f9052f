package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkFolderDisplayEntity;
import ajl.com.indonesia.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ViewIds;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import n.p.b.l_2;
import n.p.c.h_2;

/**
 * RecyclerView adapter for bookmark folders. A card click reports the folder. The delete icon
 * reports the folder with its position at tap time.
 */
public final class BookmarkFoldersAdapter extends RecyclerView.Adapter {
    public final l_2<BookmarkFolderDisplayEntity, n.l_2> clickListener;
    /**
     * Optional and settable after construction. While it is null, taps on the delete icon do
     * nothing.
     */
    public OnDeleteClickListener deleteListener;
    public List<BookmarkFolderDisplayEntity> folders;

    public interface OnDeleteClickListener {
        void onDelete(BookmarkFolderDisplayEntity bookmarkFolderDisplayEntity, int position);
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public FolderViewHolder(View itemView) {
            super(itemView);
            h_2.e(itemView, "itemView");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        h_2.e(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_folder, viewGroup, false);
        h_2.d(inflate, "view");
        return new FolderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        h_2.e(holder, "holder");
        BookmarkFolderDisplayEntity bookmarkFolderDisplayEntity = this.folders.get(position);
        l_2<BookmarkFolderDisplayEntity, n.l_2> listener = this.clickListener;
        // Read at bind time, so a listener set later reaches only the cards bound after that.
        OnDeleteClickListener onDeleteClickListener = this.deleteListener;
        h_2.e(bookmarkFolderDisplayEntity, "BookmarkFolderDisplayEntity");
        h_2.e(listener, "clickListener");
        View view = holder.itemView;
        TextView textView = (TextView) view.findViewById(ViewIds.folderName);
        h_2.d(textView, "folderName");
        textView.setText(bookmarkFolderDisplayEntity.getFolderName());
        ((MaterialCardView) view.findViewById(ViewIds.bookmarkCard)).setOnClickListener(new FolderClickListener(bookmarkFolderDisplayEntity, listener));
        // The delete handler gets the holder rather than this bind-time position, so it can read
        // the current position when tapped, after rows have moved.
        View view2 = holder.itemView;
        h_2.d(view2, "itemView");
        ((ImageView) view2.findViewById(ViewIds.ivDeleteBookMark)).setOnClickListener(new FolderDeleteClickListener(holder, onDeleteClickListener, bookmarkFolderDisplayEntity));
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    public BookmarkFoldersAdapter(l_2<? super BookmarkFolderDisplayEntity, n.l_2> clickListener) {
        super();
        h_2.e(clickListener, "clickListener");
        this.clickListener = (l_2<BookmarkFolderDisplayEntity, n.l_2>) clickListener;
        // Starts empty, so no rows show until folders is filled.
        this.folders = new ArrayList<>();
    }
}
