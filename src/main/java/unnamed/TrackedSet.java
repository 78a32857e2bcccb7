/*
 * A HashSet whose only addition is the isNotEmpty test.
 */
package unnamed;

import java.util.HashSet;

/** A set of stored key names. */
public final class TrackedSet extends HashSet<Object> {
  public boolean isNotEmpty() {
    return !isEmpty();
  }
}
