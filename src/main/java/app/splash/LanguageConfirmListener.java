package app.splash;

import ajl.com.bible.ui.intro.SplashActivity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import n.p.c.h_2;
import n.p.c.n_2;

/**
 * Saves the chosen Bible language, reports it to analytics, then resumes the splash flow.
 */
public final class LanguageConfirmListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final n_2 state;
    public final ArrayList languages;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 means no row has been picked yet; the click then does nothing and the dialog stays
        // open.
        if (state.e == -1) {
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPref().edit();
        h_2.b(editor, "editor");
        // The stored index is used directly, so it must be a valid position in languages.
        editor.putString("PREFERENCE_BIBLE_LANGUAGE", (String) languages.get(state.e));
        editor.apply();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "splash_language");
        params.putString("value", (String) languages.get(state.e));
        activity.getFirebaseAnalytics().logEvent("select_content", params);
        FirebaseAnalytics firebaseAnalytics = activity.getFirebaseAnalytics();
        String language = (String) languages.get(state.e);
        // Sets the "user_language" user property
        firebaseAnalytics.a.d(null, "user_language", language, false);
        // Runs only after the preference write is applied, so the next step already sees the saved
        // language in memory.
        dialog.dismiss();
        SplashActivity.recheckPermissions(activity);
    }

    public LanguageConfirmListener(SplashActivity activity, n_2 state, ArrayList languages) {
        this.activity = activity;
        this.state = state;
        this.languages = languages;
    }
}
