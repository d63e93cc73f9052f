/*
 * Reacts to each new search-result value on HomeActivity's screen. A non-null list hides the
 * progress, no-results and keyboard layouts and shows the search recycler. It then replaces the
 * recent-search adapter's entries with the list and sets that adapter on the recycler. If the list
 * is empty and the stored Bible language contains "Indonesian", the keyboard is shown again. A
 * null value changes no layout except that it may show the keyboard. The activity's
 * recentSearchListAdapter must be set before any non-null value arrives, or this observer throws.
 */
package app.bible.search;

import ajl.com.bible.ui.home.HomeActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.bible.searchhistory.RecentSearchListAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsObserver<T> implements Observer {
    public final HomeActivity activity;

    public SearchResultsObserver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onChanged(Object result) {
        // The cast is unchecked, so the list's items are copied into recentSearches without any
        // type check.
        List list = (List) result;
        if (list != null) {
            RelativeLayout searchProgressLayout = (RelativeLayout) this.activity.findCachedViewById(ViewIds.searchProgressLayout);
            Intrinsics.checkNotNullExpressionValue(searchProgressLayout, "searchProgressLayout");
            // Progress, no-results and keyboard are hidden and the list is shown.
            searchProgressLayout.setVisibility(View.GONE);
            RelativeLayout noResultsLayout = (RelativeLayout) this.activity.findCachedViewById(ViewIds.noResultsLayout);
            Intrinsics.checkNotNullExpressionValue(noResultsLayout, "noResultsLayout");
            noResultsLayout.setVisibility(View.GONE);
            RecyclerView recyclerView = (RecyclerView) this.activity.findCachedViewById(ViewIds.searchRecycler);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "searchRecycler");
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayout keyboardLayout = (LinearLayout) this.activity.findCachedViewById(ViewIds.keyboardLayout);
            Intrinsics.checkNotNullExpressionValue(keyboardLayout, "keyboardLayout");
            keyboardLayout.setVisibility(View.GONE);
            RecentSearchListAdapter recentSearchListAdapter = this.activity.recentSearchListAdapter;
            if (recentSearchListAdapter == null) {
                // This call always throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("recentSearchListAdapter");
                throw null;
            }
            // An empty list clears the entries shown before.
            recentSearchListAdapter.recentSearches.clear();
            recentSearchListAdapter.recentSearches.addAll(list);
            recentSearchListAdapter.notifyDataSetChanged();
            RecyclerView searchRecycler = (RecyclerView) this.activity.findCachedViewById(ViewIds.searchRecycler);
            Intrinsics.checkNotNullExpressionValue(searchRecycler, "searchRecycler");
            // The field is read again from the activity, and the same guard applies as above.
            RecentSearchListAdapter adapter = this.activity.recentSearchListAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recentSearchListAdapter");
                throw null;
            }
            // Setting the adapter on each non-null value makes sure the recycler shows the
            // recent-search adapter, whatever adapter it had before.
            searchRecycler.setAdapter(adapter);
            // The keyboard comes back only for an empty list that also passes the StringsKt.contains test on
            // the stored language against "Indonesian". A missing preference is read as "".
            if (list.isEmpty() && kotlin.text.StringsKt.contains(this.activity.getSharedPref().getString("PREFERENCE_BIBLE_LANGUAGE", ""), "Indonesian", false)) {
                // A stored value of "Indonesian TB" matches, but "indonesian" does not, because
                // ignoreCase is false.
                LinearLayout keyboard = (LinearLayout) this.activity.findCachedViewById(ViewIds.keyboardLayout);
                Intrinsics.checkNotNullExpressionValue(keyboard, "keyboardLayout");
                keyboard.setVisibility(View.VISIBLE);
                return;
            }
            // For a non-empty list, or for an empty list with another language, the keyboard stays
            // hidden as set earlier.
            return;
        }
        // A null value applies the same StringsKt.contains language test to decide whether the keyboard
        // appears.
        if (kotlin.text.StringsKt.contains(this.activity.getSharedPref().getString("PREFERENCE_BIBLE_LANGUAGE", ""), "Indonesian", false)) {
            // On null nothing else is hidden, so the other layouts keep whatever visibility they
            // already had.
            LinearLayout keyboardLayout = (LinearLayout) this.activity.findCachedViewById(ViewIds.keyboardLayout);
            Intrinsics.checkNotNullExpressionValue(keyboardLayout, "keyboardLayout");
            keyboardLayout.setVisibility(View.VISIBLE);
        }
    }
}
