/*
 * Implemented by subscribers; Stream.timer calls onSubscribe before any onValue.
 */
package unnamed;

/** Receives a stream's subscription handle, then its values or an error. */
public interface StreamObserver {
  void onSubscribe(SubscriptionHandle handle);

  void onValue(Object value);

  void onError(Throwable error);
}
