/*
 * registerAll only logs a verbose message naming the engine; no plugin is registered here.
 */
package unnamed;

import android.util.Log;

/** Registers the engine's plugins: this app's channels are bound by the host activity itself. */
public final class Plugins {
  private Plugins() {}

  public static void registerAll(EngineHandle engine) {
    Log.v("GeneratedPluginRegistrant", "No plugin registrants for engine " + engine);
  }
}
