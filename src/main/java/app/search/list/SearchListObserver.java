package app.search.list;

import ajl.com.bible.ui.searchhistory.ui.searchlist.SearchListFragment;

import android.widget.RelativeLayout;

import app.R;

import j.p.p_2;

import java.util.List;

import n.p.c.h_2;

/**
 * Swaps the adapter list whenever the observed value changes. It hides the progress layout first.
 */
public final class SearchListObserver<T> implements p_2 {
    public final SearchListFragment fragment;

    public SearchListObserver(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        List results = (List) obj;
        RelativeLayout relativeLayout = (RelativeLayout) this.fragment._$_findCachedViewById(R.id.searchProgressLayout);
        h_2.d(relativeLayout, "searchProgressLayout");
        // 8 is View.GONE. The layout is hidden for null results too.
        relativeLayout.setVisibility(8);
        // A null result does not reach the adapter. The fallback list n.m.d.e_3 goes there
        // instead.
        if (results != null) {
            SearchListFragment.getAdapter(this.fragment).setList(results);
        } else {
            SearchListFragment.getAdapter(this.fragment).setList(n.m.d.e_3);
        }
    }
}
