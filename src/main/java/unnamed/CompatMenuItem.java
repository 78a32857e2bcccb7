package unnamed;

import android.view.MenuItem;

/** The support library's menu item, handed in by the caller. */
public interface CompatMenuItem extends MenuItem {}
