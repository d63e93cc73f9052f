/*
 * Applies the language chosen in a settings dialog when that dialog's button is pressed. It reads
 * the chosen index from a Ref.IntRef that another listener sets. Depending on appLanguage, it
 * changes either the app language or the Bible language: it shows the name in the matching text
 * view, stores it in preferences and logs an analytics event. The app-language branch then
 * recreates the activity. Both branches dismiss the dialog last.
 */
package app.settings.dialogs;

import ajl.com.bible.ui.settings.SettingsFragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import ajl.com.indonesia.R;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LanguageDialogClickListener implements DialogInterface.OnClickListener {

    public final boolean appLanguage;
    public final ArrayList<String> languages;
    /**
     * An index into languages. The value -1 means no item has been picked yet.
     */
    public final Ref.IntRef selection;
    public final SettingsFragment fragment;

    public LanguageDialogClickListener(

            SettingsFragment fragment,
            Ref.IntRef selection,
            boolean appLanguage,
            ArrayList<String> languages) {
        this.fragment = fragment;

        this.selection = selection;
        this.appLanguage = appLanguage;
        this.languages = languages;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        // With no pick, the method returns early and skips dismiss, so the dialog stays open.
        if (selection.element == -1) {
            return;
        }

        if (appLanguage) {

            MaterialTextView tvSelectedAppLanguage = (MaterialTextView) fragment.findCachedViewById(R.id.tvSelectedAppLanguage);
            Intrinsics.checkNotNullExpressionValue(tvSelectedAppLanguage, "tvSelectedAppLanguage");
            // selection.element must be a valid index into languages, or get throws.
            tvSelectedAppLanguage.setText(languages.get(this.selection.element));

            SharedPreferences.Editor editor = fragment.getPreferences().edit();

            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putString("PREFERENCE_APP_LANGUAGE", languages.get(this.selection.element));
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. A read made after the recreate below therefore already sees the new
            // value.
            editor.apply();

            Bundle bundle = new Bundle();
            bundle.putString("selected_language", languages.get(this.selection.element));
            fragment.getAnalytics().logEvent("settings_app_language", bundle);

            Activity activity = fragment.getActivity();
            Intrinsics.checkNotNull(activity);
            // Recreating the activity comes after the save and the analytics call, so both have
            // run before the views are rebuilt.
            activity.recreate();


        } else {

            MaterialTextView tvSelectedLanguage = (MaterialTextView) fragment.findCachedViewById(R.id.tvSelectedLanguage);
            Intrinsics.checkNotNullExpressionValue(tvSelectedLanguage, "tvSelectedLanguage");

            // Unlike the app-language branch, this branch only updates the label, the preference
            // and the event, and leaves the activity as it is.
            tvSelectedLanguage.setText(languages.get(this.selection.element));
            SharedPreferences.Editor editor = fragment.getPreferences().edit();

            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putString("PREFERENCE_BIBLE_LANGUAGE", languages.get(this.selection.element));
            editor.apply();

            Bundle bundle = new Bundle();
            bundle.putString("selected_language", languages.get(this.selection.element));
            fragment.getAnalytics().logEvent("settings_bible_language", bundle);


        }
        // Both branches reach this point. In the app-language case it runs after recreate has been
        // requested.
        dialogInterface.dismiss();
    }
}
