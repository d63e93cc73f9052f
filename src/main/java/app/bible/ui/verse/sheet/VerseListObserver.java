/*
 * Observer of VerseFragment's verse list. On each emission it hides the search progress layout,
 * flags the verse whose number equals fragment.selectedVerse, refills VerseAdapter's list and
 * scrolls the RecyclerView.
 */
package app.bible.ui.verse.sheet;

import ajl.com.bible.ui.verse.VerseFragment;
import ajl.com.domain.entities.VerseDisplayEntity;
import app.ViewIds;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Loads emitted verses into the adapter and scrolls to selectedVerse.
 */
public final class VerseListObserver<T> implements Observer<List<? extends VerseDisplayEntity>> {
    public final VerseFragment fragment;

    public VerseListObserver(VerseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<? extends VerseDisplayEntity> verses) {
        RelativeLayout searchProgressLayout = (RelativeLayout) this.fragment.findCachedViewById(ViewIds.searchProgressLayout);
        searchProgressLayout.setVisibility(View.GONE);
        int position = 0;
        int i = 0;
        // Only the first verse matching selectedVerse is marked. With no match, position stays 0
        // and the list scrolls to the top.
        for (int size = verses.size(); i < size; size = size) {
            // Example: verse numbers 1 to 10 with selectedVerse 4 flag index 3 and scroll there.
            // Only true is ever set; flags already set on other entities are left as they are.
            if (verses.get(i).getVerse_no() == this.fragment.selectedVerse) {
                verses.get(i).setSelected(true);
                position = i;
                break;
            }
            i++;
        }
        VerseAdapter versesAdapter = VerseFragment.getVersesAdapter(this.fragment);
        // An empty emission keeps the adapter's previous verses and still scrolls to position 0.
        if (!verses.isEmpty()) {
            versesAdapter.verseList.clear();
            versesAdapter.verseList.addAll(verses);
            versesAdapter.notifyDataSetChanged();
        }
        ((RecyclerView) this.fragment.findCachedViewById(ViewIds.recyclerVersus)).scrollToPosition(position);
    }
}
