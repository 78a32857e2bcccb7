/*
 * Carries a failed Status as a checked exception whose message is the Status's text.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/** A failed result that carries its Status. */
public final class StatusFailure extends Exception {
  public final Status status;

  public StatusFailure(Status status) {
    super(status.toString());
    this.status = status;
  }
}
