/*
 * Keeps transport events in SQLite. The constructor creates three tables when missing;
 * getContextId finds a context's row by backend name; withCursor and inTransaction run a
 * DatabaseFunction and then always close the cursor or end the transaction. Event rows point at
 * their context through context_id, and metadata rows at their event through event_id.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Transport events on SQLite; config.loadBatchSize caps the events loaded per call. */
public class EventStore {
  public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");
  /**
   * IF NOT EXISTS lets this run on every construction while leaving existing tables and rows
   * alone; backend_name is UNIQUE, so a backend has at most one context row.
   */
  public static final String[] SCHEMA = {
    "CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL UNIQUE)",
    "CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT"
        + " NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload_encoding TEXT, payload BLOB"
        + " NOT NULL, code INTEGER, inline BOOLEAN NOT NULL DEFAULT 1)",
    "CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT"
        + " NOT NULL, value TEXT NOT NULL)"};
  public final SQLiteDatabase db;
  public final StoreContext config;

  /** Applies the schema to db. */
  public EventStore(SQLiteDatabase db, int loadBatchSize) {
    this.db = db;
    this.config = new StoreContext(this, loadBatchSize);
    // The statements run one by one, outside any transaction.
    for (String sql : SCHEMA) db.execSQL(sql);
  }

  /** The row id of the context, or null when it is not stored. */
  public static Long getContextId(SQLiteDatabase db, TransportContext context) {
    // No matching row makes moveToNext false and the result null; otherwise the first row's id is
    // boxed to a Long.
    return (Long) withCursor(db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ?",
        new String[] {context.backendName}), c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : null);
  }

  public static Object withCursor(Cursor cursor, DatabaseFunction function) {
    try {
      // The cursor is closed even when the function throws, so the function must not keep it.
      return function.apply(cursor);
    } finally {
      cursor.close();
    }
  }

  /** Runs the function on db inside one transaction. */
  public Object inTransaction(DatabaseFunction function) {
    db.beginTransaction();
    try {
      Object result = function.apply(db);
      // Success is marked only after the function returns; if it throws, the transaction ends
      // unmarked and its changes are rolled back.
      db.setTransactionSuccessful();
      return result;
    } finally {
      // Ending in finally commits when success was marked and rolls back otherwise.
      db.endTransaction();
    }
  }
}
