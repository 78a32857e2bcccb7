package unnamed;

import android.util.Range;
import android.util.Size;
import java.util.List;

public class AttachedSurfaceSpec {
  public final SurfaceSpec surfaceSpec;
  public final int imageFormat, sessionType, sizeLimit;
  public final Size size;
  public final DynamicRangeSpec dynamicRange;
  public final List captureTypes;
  public final ImplementationOptions implementationOptions;
  public final Range targetFrameRate;
  public final boolean strictFrameRate;

  public AttachedSurfaceSpec(SurfaceSpec surfaceSpec, int imageFormat, Size size, DynamicRangeSpec dynamicRange,
      List captureTypes, ImplementationOptions options, int sessionType, Range targetFrameRate,
      boolean strictFrameRate, int sizeLimit) {
    this.surfaceSpec = surfaceSpec;
    this.imageFormat = imageFormat;
    this.size = size;
    this.dynamicRange = dynamicRange;
    this.captureTypes = captureTypes;
    this.implementationOptions = options;
    this.sessionType = sessionType;
    this.targetFrameRate = targetFrameRate;
    this.strictFrameRate = strictFrameRate;
    this.sizeLimit = sizeLimit;
  }
}
