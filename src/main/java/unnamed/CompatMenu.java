package unnamed;

import android.view.Menu;

/** The support library's menu, handed in by the caller. */
public interface CompatMenu extends Menu {}
