/*
 * Holds only an integer kind; it offers no fingerprint operations.
 */
package unnamed;

/** The fingerprint manager of API 29 and earlier; its callers only test that it exists. */
public final class FingerprintHelper {
  public final int kind;

  public FingerprintHelper(int kind) {
    this.kind = kind;
  }
}
