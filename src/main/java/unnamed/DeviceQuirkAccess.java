/*
 * Static access to one shared QuirkList, created when the class loads.
 */
package unnamed;

/** This device's quirks; it has none known. */
public final class DeviceQuirkAccess {
  public static final QuirkList QUIRKS = new QuirkList();

  private DeviceQuirkAccess() {}
}
