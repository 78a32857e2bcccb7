/*
 * Stores only the kind it was built with.
 */
package unnamed;

/** The native loader's registry (role 14). */
public final class TaggedRegistry {
  public final int kind;

  public TaggedRegistry(int kind) {
    this.kind = kind;
  }
}
