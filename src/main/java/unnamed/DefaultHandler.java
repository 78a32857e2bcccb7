/*
 * A chain element that carries only the integer kind given at construction.
 */
package unnamed;

public final class DefaultHandler implements ChainElement {
  public final int kind;

  public DefaultHandler(int kind) {
    this.kind = kind;
  }
}
