/*
 * A value object that records only the kind it was created with.
 */
package unnamed;

public final class TaggedStep {
  public final int kind;

  public TaggedStep(int kind) {
    this.kind = kind;
  }
}
