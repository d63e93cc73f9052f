/*
 * Handles the confirm button of the splash language dialog. It reads the index held in a
 * Ref.IntRef that LanguageSelectListener writes as rows are tapped, and looks up that language in
 * the list. The chosen name is saved to shared preferences and reported to Firebase Analytics both
 * as a select_content event and as a user property. The dialog then closes and the activity
 * rechecks permissions.
 */
package app.splash;

import ajl.com.bible.ui.intro.SplashActivity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LanguageConfirmListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final Ref.IntRef selection;
    public final ArrayList languages;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An index of -1 means no row was chosen, so nothing is saved or logged, and permissions
        // are not rechecked.
        if (selection.element == -1) {
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPref().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // The same index is read for the preference, the event and the user property, so all three
        // always carry the same language.
        editor.putString("PREFERENCE_BIBLE_LANGUAGE", (String) languages.get(selection.element));
        editor.apply();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "splash_language");
        params.putString("value", (String) languages.get(selection.element));
        activity.getFirebaseAnalytics().logEvent("select_content", params);
        // Sets the "user_language" user property
        activity.getFirebaseAnalytics().setUserProperty("user_language", (String) languages.get(selection.element));
        dialog.dismiss();
        SplashActivity.recheckPermissions(activity);
    }

    public LanguageConfirmListener(SplashActivity activity, Ref.IntRef selection, ArrayList languages) {
        this.activity = activity;
        this.selection = selection;
        this.languages = languages;
    }
}
