package unnamed;

/** Callback set helpers. */
public final class CallbackSets {
  private CallbackSets() {}

  public static void add(CallbackSet set, Object callback) {
    set.add(callback);
  }
}
