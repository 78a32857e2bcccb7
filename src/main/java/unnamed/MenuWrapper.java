/*
 * Adapts a support menu to the framework Menu interface by forwarding every call to menu. Items
 * and submenus it returns come straight from the support menu without being wrapped, and no state
 * is held here, so the wrapper and the support menu always agree.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/** A framework Menu acting on a support menu. */
public final class MenuWrapper implements Menu {
  public final CompatMenu menu;

  public MenuWrapper(Context context, CompatMenu menu) {
    this.menu = menu;
  }

  /**
   * All four add overloads return the support menu's item directly; in the short forms the support
   * menu chooses group, id and order.
   */
  @Override public MenuItem add(CharSequence t) { return menu.add(t); }
  @Override public MenuItem add(int t) { return menu.add(t); }
  @Override public MenuItem add(int g, int id, int o, CharSequence t) { return menu.add(g, id, o, t); }
  @Override public MenuItem add(int g, int id, int o, int t) { return menu.add(g, id, o, t); }
  @Override public SubMenu addSubMenu(CharSequence t) { return menu.addSubMenu(t); }
  @Override public SubMenu addSubMenu(int t) { return menu.addSubMenu(t); }
  @Override public SubMenu addSubMenu(int g, int id, int o, CharSequence t) { return menu.addSubMenu(g, id, o, t); }
  @Override public SubMenu addSubMenu(int g, int id, int o, int t) { return menu.addSubMenu(g, id, o, t); }
  /**
   * The out array is passed through, so the support menu fills it with the items it adds for
   * matching intents.
   */
  @Override public int addIntentOptions(int g, int id, int o, ComponentName c, Intent[] s, Intent i, int f, MenuItem[] out) { return menu.addIntentOptions(g, id, o, c, s, i, f, out); }
  @Override public void removeItem(int id) { menu.removeItem(id); }
  @Override public void removeGroup(int g) { menu.removeGroup(g); }
  @Override public void clear() { menu.clear(); }
  @Override public void setGroupCheckable(int g, boolean c, boolean e) { menu.setGroupCheckable(g, c, e); }
  @Override public void setGroupVisible(int g, boolean v) { menu.setGroupVisible(g, v); }
  @Override public void setGroupEnabled(int g, boolean e) { menu.setGroupEnabled(g, e); }
  @Override public boolean hasVisibleItems() { return menu.hasVisibleItems(); }
  @Override public MenuItem findItem(int id) { return menu.findItem(id); }
  @Override public int size() { return menu.size(); }
  @Override public MenuItem getItem(int i) { return menu.getItem(i); }
  @Override public void close() { menu.close(); }
  /**
   * Shortcut handling, including the flags, is decided entirely by the support menu.
   */
  @Override public boolean performShortcut(int k, KeyEvent e, int f) { return menu.performShortcut(k, e, f); }
  @Override public boolean isShortcutKey(int k, KeyEvent e) { return menu.isShortcutKey(k, e); }
  @Override public boolean performIdentifierAction(int id, int f) { return menu.performIdentifierAction(id, f); }
  @Override public void setQwertyMode(boolean q) { menu.setQwertyMode(q); }
}
