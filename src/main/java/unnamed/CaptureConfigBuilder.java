package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Collects the format and options that an unpacker takes from a config. */
public final class CaptureConfigBuilder {
  public int format;
  public final Map<String, Object> options = new HashMap<>();

  public CaptureConfig build() {
    return new CaptureConfig(format, new HashMap<>(options));
  }
}
