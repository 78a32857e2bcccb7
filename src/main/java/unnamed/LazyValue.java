/*
 * One method, get, yields the value; whether it is computed once or on each call is up to the
 * implementation.
 */
package unnamed;

/** A value supplied when it is first needed. */
public interface LazyValue {
  Object get();
}
