/*
 * Keeps at most one handle per reference: compareAndSet succeeds only while the reference is null,
 * so every later handle is cancelled.
 */
package unnamed;

public final class SubscriptionHandles {
  private SubscriptionHandles() {}

  /** Keeps the first handle; a later one is cancelled. */
  public static void setOnce(HandleReference reference, SubscriptionHandle handle) {
    if (!reference.compareAndSet(null, handle)) handle.cancel();
  }
}
