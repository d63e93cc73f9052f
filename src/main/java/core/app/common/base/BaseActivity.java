/*
 * Every activity built on this class reads two settings from one private preferences file. The
 * dark theme flag becomes AppCompat's default night mode before the base context is attached. The
 * app language is written into the resources' configuration in onCreate, before the superclass
 * runs, and analytics is fetched after that.
 */
package core.app.common.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/** The app's activities: its preferences, analytics, and the app language and dark theme chosen in the settings. */
public class BaseActivity extends AppCompatActivity {
  public static final String PREFERENCES = "HOLY_BIBLE_PREFERENCE";

  public FirebaseAnalytics firebaseAnalytics;

  public SharedPreferences getSharedPref() {
    return getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public FirebaseAnalytics getFirebaseAnalytics() {
    return firebaseAnalytics;
  }

  /** The settings' dark theme switch, as SettingsFragment applies it, set before AppCompat reads it for this activity. */
  @Override
  protected void attachBaseContext(Context newBase) {
    // A missing flag reads as false, which gives MODE_NIGHT_AUTO_BATTERY rather than a forced
    // light mode. The preferences are read from newBase because this activity is not yet attached
    // to a context of its own.
    AppCompatDelegate.setDefaultNightMode(newBase.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean("PREFERENCE_DARK_THEME_ENABLED", false)
        ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
    super.attachBaseContext(newBase);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This runs before super.onCreate, so views inflated afterwards use the chosen locale's
    // strings.
    applyAppLanguage();
    super.onCreate(savedInstanceState);
    // getFirebaseAnalytics returns null until this line has run.
    firebaseAnalytics = FirebaseAnalytics.getInstance(this);
  }

  /** PREFERENCE_APP_LANGUAGE: "English", else Indonesian. */
  @SuppressWarnings("deprecation")
  private void applyAppLanguage() {
    String language = getSharedPref().getString("PREFERENCE_APP_LANGUAGE", "English");
    Locale locale = "English".equals(language) ? Locale.ENGLISH : new Locale("in");
    Configuration configuration = new Configuration(getResources().getConfiguration());
    configuration.setLocale(locale);
    getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
  }

  public View findCachedViewById(int id) {
    return findViewById(id);
  }
}
