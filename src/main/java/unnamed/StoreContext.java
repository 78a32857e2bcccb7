/*
 * Pairs an untyped event store with the batch size used for loading from it.
 */
package unnamed;

/** An event store and its config. */
public class StoreContext {
  public final Object store;
  public final int loadBatchSize;

  public StoreContext(Object store, int loadBatchSize) {
    this.store = store;
    this.loadBatchSize = loadBatchSize;
  }
}
