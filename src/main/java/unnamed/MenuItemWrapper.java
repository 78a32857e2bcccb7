/*
 * Adapts a support menu item to the framework MenuItem interface by forwarding every call to item,
 * keeping no state of its own. Setters return this wrapper instead of the support item's return
 * value, so chained calls stay on the framework type. Getters hand back whatever the support item
 * returns, unwrapped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/** A framework MenuItem acting on a support menu item. */
public final class MenuItemWrapper implements MenuItem {
  /**
   * The only state: every read and write goes straight to it, so two wrappers over one item always
   * agree.
   */
  public final CompatMenuItem item;

  public MenuItemWrapper(Context context, CompatMenuItem item) {
    this.item = item;
  }

  @Override public int getItemId() { return item.getItemId(); }
  @Override public int getGroupId() { return item.getGroupId(); }
  @Override public int getOrder() { return item.getOrder(); }
  @Override public MenuItem setTitle(CharSequence t) { item.setTitle(t); return this; }
  /**
   * Both title overloads forward as they are; a resource id is resolved by the support item, not
   * here.
   */
  @Override public MenuItem setTitle(int t) { item.setTitle(t); return this; }
  @Override public CharSequence getTitle() { return item.getTitle(); }
  @Override public MenuItem setTitleCondensed(CharSequence t) { item.setTitleCondensed(t); return this; }
  @Override public CharSequence getTitleCondensed() { return item.getTitleCondensed(); }
  @Override public MenuItem setIcon(Drawable d) { item.setIcon(d); return this; }
  @Override public MenuItem setIcon(int d) { item.setIcon(d); return this; }
  @Override public Drawable getIcon() { return item.getIcon(); }
  @Override public MenuItem setIntent(Intent i) { item.setIntent(i); return this; }
  @Override public Intent getIntent() { return item.getIntent(); }
  /**
   * Sets both shortcut keys in one forwarded call; the numeric and alphabetic setters below change
   * one key each.
   */
  @Override public MenuItem setShortcut(char n, char a) { item.setShortcut(n, a); return this; }
  @Override public MenuItem setNumericShortcut(char n) { item.setNumericShortcut(n); return this; }
  @Override public char getNumericShortcut() { return item.getNumericShortcut(); }
  @Override public MenuItem setAlphabeticShortcut(char a) { item.setAlphabeticShortcut(a); return this; }
  @Override public char getAlphabeticShortcut() { return item.getAlphabeticShortcut(); }
  @Override public MenuItem setCheckable(boolean b) { item.setCheckable(b); return this; }
  @Override public boolean isCheckable() { return item.isCheckable(); }
  /**
   * Checked state is forwarded unconditionally; whether it takes effect on an item that is not
   * checkable depends on the support item.
   */
  @Override public MenuItem setChecked(boolean b) { item.setChecked(b); return this; }
  @Override public boolean isChecked() { return item.isChecked(); }
  @Override public MenuItem setVisible(boolean b) { item.setVisible(b); return this; }
  @Override public boolean isVisible() { return item.isVisible(); }
  @Override public MenuItem setEnabled(boolean b) { item.setEnabled(b); return this; }
  @Override public boolean isEnabled() { return item.isEnabled(); }
  @Override public boolean hasSubMenu() { return item.hasSubMenu(); }
  /**
   * The support item's submenu is returned as it is, not wrapped in a framework adapter.
   */
  @Override public SubMenu getSubMenu() { return item.getSubMenu(); }
  /**
   * The listener is handed over unchanged, so on a click it receives whatever MenuItem the support
   * item passes.
   */
  @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener l) { item.setOnMenuItemClickListener(l); return this; }
  @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return item.getMenuInfo(); }
  /**
   * The framework method returns void, so nothing is returned here, unlike setShowAsActionFlags.
   */
  @Override public void setShowAsAction(int a) { item.setShowAsAction(a); }
  @Override public MenuItem setShowAsActionFlags(int a) { item.setShowAsActionFlags(a); return this; }
  /**
   * Both action-view overloads forward; a layout id is inflated by the support item.
   */
  @Override public MenuItem setActionView(View v) { item.setActionView(v); return this; }
  @Override public MenuItem setActionView(int v) { item.setActionView(v); return this; }
  @Override public View getActionView() { return item.getActionView(); }
  @Override public MenuItem setActionProvider(ActionProvider p) { item.setActionProvider(p); return this; }
  @Override public ActionProvider getActionProvider() { return item.getActionProvider(); }
  /**
   * Expand and collapse return the support item's answer on whether the action view changed state.
   */
  @Override public boolean expandActionView() { return item.expandActionView(); }
  @Override public boolean collapseActionView() { return item.collapseActionView(); }
  @Override public boolean isActionViewExpanded() { return item.isActionViewExpanded(); }
  @Override public MenuItem setOnActionExpandListener(OnActionExpandListener l) { item.setOnActionExpandListener(l); return this; }
}
