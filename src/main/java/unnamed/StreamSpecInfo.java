/*
 * Immutable description of one stream's chosen resolution, dynamic range, frame rate and
 * implementation options.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

public class StreamSpecInfo {
  /**
   * One shared 0-to-0 range stands for a frame rate that was left unspecified.
   */
  public static final Range UNSPECIFIED_FRAME_RATE = new Range<>(0, 0);
  public final Size resolution;
  public final DynamicRangeSpec dynamicRange;
  public final Range frameRate;
  public final ImplementationOptions implementationOptions;

  public StreamSpecInfo(Size resolution, DynamicRangeSpec dynamicRange, Range frameRate, ImplementationOptions options) {
    this.resolution = resolution;
    this.dynamicRange = dynamicRange;
    this.frameRate = frameRate;
    this.implementationOptions = options;
  }
}
