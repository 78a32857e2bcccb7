package unnamed;

/** A back callback: kind 0 for the Flutter fragment (an EmbeddedFragment), 2 for a FragmentRegistry. */
public final class BackListener implements PriorityBackHandler {
  public final int kind;
  public final Object target;

  public BackListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
