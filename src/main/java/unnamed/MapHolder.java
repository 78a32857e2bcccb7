/*
 * Wraps a map that serves either as a lookup of platform-view factories or as the result of apply,
 * which fills it from a query cursor and returns the same map.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A map: platform-view factories by view type, or metadata entries by event id read from a cursor. */
public class MapHolder implements DatabaseFunction {
  public final Map<Object, Object> entries;

  public MapHolder(Map entries) {
    this.entries = entries;
  }

  /** Adds each (event_id, name, value) row to the set of its event id. */
  @Override
  public Object apply(Object cursor) {
    Cursor c = (Cursor) cursor;
    // Reads rows until moveToNext is false, using column 0 as the event id, 1 as the name and 2 as
    // the value; MetadataEntry compares by identity, so identical rows give separate entries.
    while (c.moveToNext()) {
      ((Set) entries.computeIfAbsent(c.getLong(0), id -> new HashSet<>()))
          .add(new MetadataEntry(c.getString(1), c.getString(2)));
    }
    return entries;
  }
}
