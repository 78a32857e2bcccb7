package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** A framework ActionMode acting on a support action mode. */
public final class ActionModeWrapper extends ActionMode {
  public final Context context;
  public final CompatActionMode mode;

  public ActionModeWrapper(Context context, CompatActionMode mode) {
    this.context = context;
    this.mode = mode;
  }

  @Override public void setTitle(CharSequence t) { mode.setTitle(t); }
  @Override public void setTitle(int resId) { mode.setTitle(resId); }
  @Override public void setSubtitle(CharSequence t) { mode.setSubtitle(t); }
  @Override public void setSubtitle(int resId) { mode.setSubtitle(resId); }
  @Override public void setCustomView(View v) { mode.setCustomView(v); }
  @Override public void invalidate() { mode.invalidate(); }
  @Override public void finish() { mode.finish(); }
  @Override public Menu getMenu() { return new MenuWrapper(context, mode.getMenu()); }
  @Override public CharSequence getTitle() { return mode.getTitle(); }
  @Override public CharSequence getSubtitle() { return mode.getSubtitle(); }
  @Override public View getCustomView() { return mode.getCustomView(); }
  @Override public MenuInflater getMenuInflater() { return mode.getMenuInflater(); }
}
