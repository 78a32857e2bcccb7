/*
 * Declares what a caller's action mode must offer: setting and reading its title, subtitle and
 * custom view, reaching its menu and inflater, refreshing the mode and finishing it.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

/** The support library's action mode, handed in by the caller. */
public interface CompatActionMode {
  void setTitle(CharSequence title);
  void setTitle(int resId);
  void setSubtitle(CharSequence subtitle);
  void setSubtitle(int resId);
  void setCustomView(View view);
  void invalidate();
  void finish();
  CompatMenu getMenu();
  CharSequence getTitle();
  CharSequence getSubtitle();
  View getCustomView();
  MenuInflater getMenuInflater();
}
