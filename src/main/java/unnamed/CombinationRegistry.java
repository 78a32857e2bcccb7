package unnamed;

import java.util.HashMap;

public class CombinationRegistry {
  public final HashMap combinations = new HashMap();
  public final Object lock = new Object();
}
