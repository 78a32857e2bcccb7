/*
 * Fills an in-memory SQLite database with transport contexts, events and metadata rows. It then
 * checks that a TaggedHolder built from an EventStore loads only the events of the requested
 * backend. Metadata is attached by event id, and missing columns get defaults.
 */
package unnamed;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
  final SQLiteDatabase db = SQLiteDatabase.create(null);
  final EventStore store = new EventStore(db, 2);

  void add(String sql, Object... args) {
    db.execSQL("INSERT INTO " + sql, args);
  }

  @Test
  public void loadsBatchOfContextWithMetadata() {
    add("transport_contexts (backend_name) VALUES ('a'), ('b')");
    String event = "events (context_id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code)"
        + " VALUES (?, 't', 5, 6, ?, x'07', ?)";
    add(event, 1, null, null);
    add(event, 2, "json", 1);
    add(event, 1, "json", 3);
    add(event, 1, null, null);
    add("event_metadata (event_id, name, value) VALUES (3, 'k', 'v'), (3, 'k2', 'v2')");
    TransportContext context = new TransportContext("a");

    // Only two of context 'a's three events come back, ids 1 and 3.
    List<PersistedEvent> events = (List) new TaggedHolder(store, context, 8, false).apply(db);
    assertEquals(2, events.size());
    EventRecord r = events.get(0).event, s = events.get(1).event;
    assertEquals("1 3", events.get(0).id + " " + events.get(1).id);
    // A null payload_encoding is replaced by the store's default encoding, while a null code stays
    // null.
    assertSame(EventStore.DEFAULT_ENCODING, r.encoding);
    assertTrue(r.code == null && r.metadata.isEmpty());
    assertSame(context, events.get(1).context);
    assertEquals("t 5 6 json 3 7", s.transportName + " " + s.eventMillis + " " + s.uptimeMillis + " "
        + s.encoding.name + " " + s.code + " " + s.payload[0]);
    assertEquals(Map.of("k", "v", "k2", "v2"), s.metadata);

    // Building from the store's config instead of the store gives the same metadata and leaves no
    // transaction open.
    events = (List) new TaggedHolder(store.config, context, 0, false).getIterable();
    assertEquals(s.metadata, events.get(1).event.metadata);
    assertFalse(db.inTransaction());
  }

  @Test
  public void unknownContextGivesNoEvents() {
    add("transport_contexts (backend_name) VALUES ('a')");
    add("events (context_id, transport_name, timestamp_ms, uptime_ms, payload) VALUES (1, 't', 5, 6, x'07')");
    // A backend name with no context row yields an empty list, not an error.
    assertEquals(List.of(), new TaggedHolder(store, new TransportContext("x"), 8, false).apply(db));
  }
}
