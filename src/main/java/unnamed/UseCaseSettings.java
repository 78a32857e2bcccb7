/*
 * Option bundle of a use case with a fixed input format and stream usage; the key constants name
 * where each setting is stored among the options.
 */
package unnamed;

import android.util.Size;

/** A use case's config: input format, capture type (which is also its stream usage) and options. */
public class UseCaseSettings extends OptionBundle {
  public static final String OPTION_SESSION_TYPE = "sessionType", OPTION_TARGET_FRAME_RATE = "targetFrameRate",
      OPTION_STRICT_FRAME_RATE = "strictFrameRate", OPTION_PRIORITY = "priority", OPTION_DYNAMIC_RANGE = "dynamicRange",
      OPTION_STABILIZATION = "stabilization", OPTION_MAX_SIZE = "maxSize";
  public final int inputFormat;
  public final StreamUsage usage;

  public UseCaseSettings(int inputFormat, StreamUsage usage) {
    this.inputFormat = inputFormat;
    this.usage = usage;
  }

  public int getInputFormat() {
    return inputFormat;
  }

  public StreamUsage getStreamUsage() {
    return usage;
  }

  /**
   * Capture type and stream usage read the same field, so the two getters always agree.
   */
  public StreamUsage getCaptureType() {
    return usage;
  }

  /** Pixels allowed: the max size option's, else the given size's. */
  public int getSizeLimit(Size size) {
    // The given size is the fallback, so it must be non-null whenever the option is absent; for
    // example, a 640x480 max size gives 307200.
    Size max = (Size) retrieveOption(OPTION_MAX_SIZE, size);
    return max.getWidth() * max.getHeight();
  }
}
