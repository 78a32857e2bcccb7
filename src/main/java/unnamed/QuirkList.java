/*
 * Holds quirk objects in a list, and get and find both scan it in insertion order and return the
 * first instance of the type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Quirks, looked up by type. */
public final class QuirkList {
  public final List<Object> items = new ArrayList<>();

  /** The quirk of the type, or null. */
  public Object get(Class<?> type) {
    for (Object quirk : items) if (type.isInstance(quirk)) return quirk;
    return null;
  }

  public Object find(Class<?> type) {
    return get(type);
  }
}
