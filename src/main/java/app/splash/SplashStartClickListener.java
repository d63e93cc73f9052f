/*
 * Forwards a click on a splash view to SplashActivity.validateActivity for the activity captured
 * at construction, with no logic of its own.
 */
package app.splash;

import ajl.com.bible.ui.intro.SplashActivity;

import android.view.View;

public final class SplashStartClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashStartClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SplashActivity.validateActivity(this.activity);
    }
}
