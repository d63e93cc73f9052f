/*
 * Shows a list of bookmark folder entities as RecyclerView rows inflated from layout_folder.
 * Binding a row writes the folder name and gives the card a FolderClickListener, which passes the
 * folder to the callback from the constructor. It also gives the delete icon a
 * FolderDeleteClickListener, which reports the folder and its current position to deleteListener.
 * The list starts empty, and getItemCount follows its size.
 */
package app.bookmark.dialog;

import ajl.com.domain.entities.BookmarkFolderDisplayEntity;
import ajl.com.indonesia.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkFoldersAdapter extends RecyclerView.Adapter {
    public final Function1<BookmarkFolderDisplayEntity, kotlin.Unit> clickListener;
    /**
     * May stay null, in which case delete taps do nothing. It is read at bind time, so a listener
     * set later only reaches rows bound after that.
     */
    public OnDeleteClickListener deleteListener;
    /**
     * Public and replaceable; after changing it the caller must notify the adapter, since binding
     * and counting read it directly.
     */
    public List<BookmarkFolderDisplayEntity> folders;

    public interface OnDeleteClickListener {
        void onDelete(BookmarkFolderDisplayEntity bookmarkFolderDisplayEntity, int position);
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public FolderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_folder, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A position outside the list throws IndexOutOfBoundsException.
        BookmarkFolderDisplayEntity bookmarkFolderDisplayEntity = this.folders.get(position);
        Function1<BookmarkFolderDisplayEntity, kotlin.Unit> listener = this.clickListener;
        OnDeleteClickListener onDeleteClickListener = this.deleteListener;
        Intrinsics.checkNotNullParameter(bookmarkFolderDisplayEntity, "BookmarkFolderDisplayEntity");
        Intrinsics.checkNotNullParameter(listener, "clickListener");
        View view = holder.itemView;
        TextView folderName = (TextView) view.findViewById(ViewIds.folderName);
        Intrinsics.checkNotNullExpressionValue(folderName, "folderName");
        folderName.setText(bookmarkFolderDisplayEntity.getFolderName());
        ((MaterialCardView) view.findViewById(ViewIds.bookmarkCard)).setOnClickListener(new FolderClickListener(bookmarkFolderDisplayEntity, listener));
        // The delete listener asks the holder for its position at tap time, so rows moved after
        // binding still report their current index.
        View deleteItemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(deleteItemView, "itemView");
        ((ImageView) deleteItemView.findViewById(ViewIds.ivDeleteBookMark)).setOnClickListener(new FolderDeleteClickListener(holder, onDeleteClickListener, bookmarkFolderDisplayEntity));
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    /**
     * The cast from the wildcard type changes only the compile-time type; the callback is only
     * ever invoked with a folder.
     */
    public BookmarkFoldersAdapter(Function1<? super BookmarkFolderDisplayEntity, kotlin.Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<BookmarkFolderDisplayEntity, kotlin.Unit>) clickListener;
        this.folders = new ArrayList<>();
    }
}
