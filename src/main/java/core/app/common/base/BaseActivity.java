package core.app.common.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/** The app's activities: its preferences, analytics and the app language chosen in the settings. */
public class BaseActivity extends AppCompatActivity {
  public static final String PREFERENCES = "HOLY_BIBLE_PREFERENCE";

  public FirebaseAnalytics firebaseAnalytics;

  public SharedPreferences getSharedPref() {
    return getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public FirebaseAnalytics getFirebaseAnalytics() {
    return firebaseAnalytics;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    applyAppLanguage();
    super.onCreate(savedInstanceState);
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

  public View _$_findCachedViewById(int id) {
    return findViewById(id);
  }
}
