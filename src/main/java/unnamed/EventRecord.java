/*
 * Record of one transport event: name, event and uptime timestamps, payload with its encoding, an
 * optional code and string metadata. toBuilder starts a copy whose metadata can grow without
 * changing this record's map.
 */
package unnamed;

import java.util.Map;

public class EventRecord {
  public final String transportName;
  public final long eventMillis;
  public final long uptimeMillis;
  public final PayloadEncoding encoding;
  public final byte[] payload;
  /**
   * Boxed, so an event may carry no code.
   */
  public final Integer code;
  /**
   * Stored as passed, not copied, so the caller's map stays shared with the record.
   */
  public final Map<String, String> metadata;

  public EventRecord(String transportName, long eventMillis, long uptimeMillis, PayloadEncoding encoding,
      byte[] payload, Integer code, Map<String, String> metadata) {
    this.transportName = transportName;
    this.eventMillis = eventMillis;
    this.uptimeMillis = uptimeMillis;
    this.encoding = encoding;
    this.payload = payload;
    this.code = code;
    this.metadata = metadata;
  }

  public EventRecordBuilder toBuilder() {
    return new EventRecordBuilder(this);
  }
}
