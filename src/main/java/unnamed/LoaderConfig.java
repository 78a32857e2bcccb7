/*
 * Holds one int, kind, fixed at construction.
 */
package unnamed;

/** The native loader's settings (role 25). */
public final class LoaderConfig {
  public final int kind;

  public LoaderConfig(int kind) {
    this.kind = kind;
  }
}
