package unnamed;

import android.util.Size;

import java.util.List;

/** A capture node's input: size, format, output formats, event edges and surfaces. */
public final class CaptureInput {
  public final Size size;
  public final int format;
  public final List<Integer> outputFormats;
  public final boolean virtualCamera;
  public final EventEdge requestEdge;
  public final EventEdge postviewEdge;
  public DeferredSurface surface;
  public DeferredSurface secondarySurface;
  public DeferredSurface postviewSurface;

  public CaptureInput(Size size, int format, List<Integer> outputFormats, boolean virtualCamera,
      EventEdge requestEdge, EventEdge postviewEdge) {
    this.size = size;
    this.format = format;
    this.outputFormats = outputFormats;
    this.virtualCamera = virtualCamera;
    this.requestEdge = requestEdge;
    this.postviewEdge = postviewEdge;
  }
}
