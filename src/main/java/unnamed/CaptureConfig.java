package unnamed;

import java.util.Map;

/** A capture use case's config: its capture format and options by key. */
public final class CaptureConfig {
  public static final String OPTION_BUFFER_FORMAT = "bufferFormat", OPTION_READER_PROVIDER = "readerProvider";
  public final int captureFormat;
  public final Map<String, Object> options;

  public CaptureConfig(int captureFormat, Map<String, Object> options) {
    this.captureFormat = captureFormat;
    this.options = options;
  }

  public Object retrieveOption(String key, Object fallback) {
    return options.getOrDefault(key, fallback);
  }

  public int getCaptureFormat() {
    return captureFormat;
  }
}
