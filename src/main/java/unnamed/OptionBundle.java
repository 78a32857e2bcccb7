/*
 * Options held in a map; retrieveOption uses containsKey, so a key stored with null gives null,
 * not the fallback.
 */
package unnamed;

import java.util.HashMap;

public class OptionBundle implements BaseConfig {
  public static final String CONFIG_FACTORY_OPTION = "camera.configFactory";
  public final HashMap options = new HashMap();

  @Override
  public Object retrieveOption(Object key, Object valueIfMissing) {
    return options.containsKey(key) ? options.get(key) : valueIfMissing;
  }
}
