/*
 * Gives subclasses the app's private shared preferences, the analytics instance and a view
 * look-up.
 */
package app.bible.main.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import core.app.common.base.BaseActivity;

/** The app's fragments: the shared preferences and analytics, and view look-up. */
public class BaseFragment extends Fragment {
  public SharedPreferences getPreferences() {
    // requireContext throws IllegalStateException when the fragment is not attached.
    return requireContext().getSharedPreferences(BaseActivity.PREFERENCES, Context.MODE_PRIVATE);
  }

  public FirebaseAnalytics getAnalytics() {
    return FirebaseAnalytics.getInstance(requireContext());
  }

  public View findCachedViewById(int id) {
    View view = getView();
    // Null before the view is created, after it is destroyed, or when no child has the id.
    return view == null ? null : view.findViewById(id);
  }
}
