/*
 * Called with a StatusFailure that carries a result's Status.
 */
package unnamed;

public interface ResultListener {
  void onResult(StatusFailure failure);
}
