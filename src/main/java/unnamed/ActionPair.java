package unnamed;

/** The side action of a stream step: an item consumer or an error action. */
public final class ActionPair {
  public final Object action;

  public ActionPair(Object action) {
    this.action = action;
  }
}
