/*
 * Callback interface with one method for a value and one for a failure.
 */
package unnamed;

/** Receives a future's outcome. */
public interface FutureResultCallback {
  void onValue(Object value);

  void onFailure(Throwable error);
}
