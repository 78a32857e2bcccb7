package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** The attached listeners in order, the gesture in progress and its published progress. */
public final class BackDispatcher {
  public final ArrayList<HandlerEntry> entries = new ArrayList<>();
  public final LiveValue progress = new LiveValue();
  public HandlerEntry activeEntry;
  /** 0 while no gesture is active. */
  public int activePriority;
  public BackHandler activeHandler;

  /** The holder also keeps the entries that it attached. */
  public void attach(MultiStateHolder holder, BackHandler handler, int priority) {
    HandlerEntry entry = new HandlerEntry((BackListener) handler, priority);
    entries.add(entry);
    ((LinkedHashSet) holder.tertiary).add(entry);
  }

  /** The last attached entry at the priority, or null. */
  public HandlerEntry findTop(int priority) {
    for (int i = entries.size() - 1; i >= 0; i--) {
      if (entries.get(i).priority == priority) {
        return entries.get(i);
      }
    }
    return null;
  }
}
