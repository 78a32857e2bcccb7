/*
 * Wraps one ReaderProxy so that a release task can close it later.
 */
package unnamed;

/** A capture node's hold on one of its readers. */
public final class ReaderHandle {
  public final ReaderProxy reader;

  public ReaderHandle(ReaderProxy reader) {
    this.reader = reader;
  }
}
