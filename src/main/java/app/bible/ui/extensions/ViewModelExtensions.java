package app.bible.ui.extensions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/** The view model provider of a screen, scoped to that screen. */
public final class ViewModelExtensions {
  private ViewModelExtensions() {
  }

  public static ViewModelProvider viewModelProvider(Fragment fragment, ViewModelProvider.Factory factory) {
    return new ViewModelProvider(fragment, factory);
  }
}
