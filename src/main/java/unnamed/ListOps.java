/*
 * List helpers that always build a fresh ArrayList, so the inputs are never changed. plus keeps
 * order and duplicates: [a, b] plus [b] gives [a, b, b].
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListOps {
  private ListOps() {}

  public static ArrayList plus(List first, List second) {
    ArrayList all = new ArrayList(first);
    all.addAll(second);
    return all;
  }

  public static List toList(Collection items) {
    return new ArrayList(items);
  }
}
