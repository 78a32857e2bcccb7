package unnamed;

public final class DefaultHandler {
  public final int kind;

  public DefaultHandler(int kind) {
    this.kind = kind;
  }
}
