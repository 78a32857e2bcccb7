/*
 * One name and value pair of an event's metadata; equals is not overridden, so equality is
 * identity.
 */
package unnamed;

public class MetadataEntry {
  public final String name;
  public final String value;

  public MetadataEntry(String name, String value) {
    this.name = name;
    this.value = value;
  }
}
