/*
 * Wraps a BackProgress so it can be published as a single event.
 */
package unnamed;

/** The progress that a back dispatcher publishes for a gesture. */
public final class ProgressEvent {
  public final BackProgress progress;

  public ProgressEvent(BackProgress progress) {
    this.progress = progress;
  }
}
