/*
 * Turns off automatic handwriting on a view; setAutoHandwritingEnabled exists only from API 33, so
 * callers check the version first.
 */
package unnamed;

import android.view.View;

/** View settings of the text-input view on API 33 and later. */
public final class InputViewCompat {
  private InputViewCompat() {}

  /** The engine's view takes its own text input, so the framework's handwriting hook stays off. */
  public static void configure(View view) {
    view.setAutoHandwritingEnabled(false);
  }
}
