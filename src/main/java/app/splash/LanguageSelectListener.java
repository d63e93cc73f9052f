package app.splash;

import android.content.DialogInterface;

import n.p.c.n_2;

/**
 * Records the tapped row index so the confirm button can read it later.
 */
public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final n_2 state;

    public LanguageSelectListener(n_2 state) {
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.state.e = which;
    }

}
