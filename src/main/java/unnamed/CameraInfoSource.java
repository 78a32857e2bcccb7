package unnamed;

import android.graphics.Rect;
import android.util.Size;
import java.util.HashMap;
import java.util.Objects;

/** A camera: id, sensor active array, output sizes by image format, highest frame rate by size. */
public class CameraInfoSource {
  public final String id;
  public final Rect sensorRect;
  public final HashMap sizes = new HashMap(), frameRates = new HashMap();

  public CameraInfoSource(String id, Rect sensorRect) {
    this.id = id;
    this.sensorRect = sensorRect;
  }

  public String getCameraId() {
    return id;
  }

  /** Throws NullPointerException when the camera reports no active array. */
  public Rect getSensorRect() {
    return Objects.requireNonNull(sensorRect);
  }

  public int maxFrameRate(Size size) {
    return (Integer) frameRates.getOrDefault(size, Integer.MAX_VALUE);
  }
}
