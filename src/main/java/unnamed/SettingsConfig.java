/*
 * Records the generation number that a queued settings message was sent with.
 */
package unnamed;

/** A settings message waiting in the settings channel's queue for its reply. */
public final class SettingsConfig {
  public final int generation;

  public SettingsConfig(int generation) {
    this.generation = generation;
  }
}
