/*
 * Cancels the subscription or scheduled task it was returned for.
 */
package unnamed;

public interface SubscriptionHandle {
  void cancel();
}
