/*
 * Callback that takes a database or a cursor as an Object, as EventStore's withCursor and
 * inTransaction pass them.
 */
package unnamed;

/** A function run on a database or a cursor. */
public interface DatabaseFunction {
  Object apply(Object input);
}
