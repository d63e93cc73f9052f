/*
 * Reacts to each new search result list by hiding the progress layout and then passing the list to
 * the fragment's adapter. Results therefore replace the spinner once loading ends.
 */
package app.search.list;

import ajl.com.bible.ui.searchhistory.ui.searchlist.SearchListFragment;

import android.view.View;
import android.widget.RelativeLayout;

import ajl.com.indonesia.R;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchListObserver<T> implements Observer {
    public final SearchListFragment fragment;

    public SearchListObserver(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The cast assumes the observed value is a List. Any other type throws ClassCastException
        // here.
        List results = (List) value;
        RelativeLayout searchProgressLayout = (RelativeLayout) this.fragment.findCachedViewById(R.id.searchProgressLayout);
        // If the cached view lookup returns null, this throws with the view's name in the message.
        Intrinsics.checkNotNullExpressionValue(searchProgressLayout, "searchProgressLayout");
        // The layout is hidden for null results too.
        searchProgressLayout.setVisibility(View.GONE);
        // A null result does not reach the adapter. The fallback list CollectionsKt.emptyList() goes there
        // instead.
        if (results != null) {
            SearchListFragment.getAdapter(this.fragment).updateVerses(results);
        } else {
            SearchListFragment.getAdapter(this.fragment).updateVerses(kotlin.collections.CollectionsKt.emptyList());
        }
    }
}
