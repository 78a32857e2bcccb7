package unnamed;

import java.util.ArrayList;

/** Chain elements in the order they were added. */
public final class ChainBuilder implements ChainResult {
  public final ArrayList<ChainElement> elements = new ArrayList<>();

  public ChainBuilder then(ChainElement element) {
    elements.add(element);
    return this;
  }
}
