package unnamed;

import android.window.BackEvent;

import java.util.Arrays;
import java.util.HashMap;

/** The arguments of the back-gesture channel's calls. */
public final class BackEvents {
  private BackEvents() {}

  public static HashMap<String, Object> toArguments(BackEvent event) {
    HashMap<String, Object> args = new HashMap<>();
    args.put("touchOffset", Arrays.asList(event.getTouchX(), event.getTouchY()));
    args.put("progress", event.getProgress());
    args.put("swipeEdge", event.getSwipeEdge());
    return args;
  }
}
