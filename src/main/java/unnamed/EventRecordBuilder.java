/*
 * Copies a record's metadata into its own map, so adding entries leaves the source record as it
 * was.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Builds a copy of a record with metadata added. */
public class EventRecordBuilder {
  public final EventRecord source;
  public final Map<String, String> metadata;

  public EventRecordBuilder(EventRecord source) {
    this.source = source;
    // The copy is made here, so the source's map is never written to.
    this.metadata = new HashMap<>(source.metadata);
  }

  public void addMetadata(String name, String value) {
    metadata.put(name, value);
  }

  public EventRecord build() {
    EventRecord s = source;
    // The built record shares the builder's map, so addMetadata calls after build show up in that
    // record too.
    return new EventRecord(s.transportName, s.eventMillis, s.uptimeMillis, s.encoding, s.payload, s.code, metadata);
  }
}
