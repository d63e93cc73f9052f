/*
 * Lists note folders in a RecyclerView; each row is inflated from layout_folder and shows the
 * folder name and its note count. Tapping the card passes the folder to the clickListener function
 * through FolderBookmarkClickListener. The delete icon goes through FolderItemClickListener to the
 * optional itemListener, along with the row's current position. The folders list is public and
 * starts empty; FolderDeleteConfirmListener removes entries from it directly and then notifies.
 */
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

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import util.AdapterHelpers;

public final class NoteFolderAdapter extends RecyclerView.Adapter {
    /**
     * Read at each bind and may be null; in that case FolderItemClickListener ignores delete taps.
     */
    public NoteFolderAdapter.NoteFolderClickListener itemListener;
    public final Function1<NoteFolderDisplayEntity, kotlin.Unit> clickListener;
    /**
     * Binding indexes this list by position, so every change must be paired with a matching notify
     * call.
     */
    public List<NoteFolderDisplayEntity> folders;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteFolderViewHolder folderHolder = (NoteFolderViewHolder) holder;
        Intrinsics.checkNotNullParameter(folderHolder, "holder");
        NoteFolderDisplayEntity entity = this.folders.get(position);
        Function1<NoteFolderDisplayEntity, kotlin.Unit> listener = this.clickListener;
        NoteFolderClickListener removeListener = this.itemListener;
        Intrinsics.checkNotNullParameter(entity, "noteFolderDisplayEntity");
        Intrinsics.checkNotNullParameter(listener, "clickListener");
        View itemView = folderHolder.itemView;
        TextView folderName = (TextView) itemView.findViewById(ViewIds.folderName);
        Intrinsics.checkNotNullExpressionValue(folderName, "folderName");
        folderName.setText(entity.getFolderName());
        TextView noteCount = (MaterialTextView) itemView.findViewById(ViewIds.noteCount);
        Intrinsics.checkNotNullExpressionValue(noteCount, "noteCount");
        // The count is turned into text first: a folder with 12 notes shows "12". Passing the int
        // straight to setText would make it look up a string resource with that id.
        noteCount.setText(String.valueOf(entity.getCount()));
        ((MaterialCardView) itemView.findViewById(ViewIds.bookmarkCard))
                .setOnClickListener(new FolderBookmarkClickListener(entity, listener));
        // Listeners are replaced on each bind because holders are recycled across folders.
        View deleteItemView = folderHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(deleteItemView, "itemView");
        ((ImageView) deleteItemView.findViewById(ViewIds.ivDeleteBookMark))
                .setOnClickListener(new FolderItemClickListener(folderHolder, removeListener, entity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes the layout params from the parent but leaves
        // attaching the row to the RecyclerView.
        View view = AdapterHelpers.inflate(parent, "parent", R.layout.layout_folder, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new NoteFolderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    public NoteFolderAdapter(Function1<? super NoteFolderDisplayEntity, kotlin.Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // Throws if clickListener is null. The narrowing cast is sound because the function only
        // takes folders in.
        this.clickListener = (Function1<NoteFolderDisplayEntity, kotlin.Unit>) clickListener;
        this.folders = new ArrayList<>();
    }

    public static final class NoteFolderViewHolder extends RecyclerView.ViewHolder {

        public NoteFolderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Receives the folder and its adapter position when a row's delete icon is tapped.
     */
    public interface NoteFolderClickListener {
        void onFolderRemove(NoteFolderDisplayEntity entity, int position);
    }


}
