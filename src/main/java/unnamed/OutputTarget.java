/*
 * Holds the target bits of one output, set once.
 */
package unnamed;

/** The use-case targets (bits, see TargetNames) an output is for. */
public final class OutputTarget {
  public final int targets;

  public OutputTarget(int targets) {
    this.targets = targets;
  }
}
