/*
 * Holds the executor for image work and the device quirk list, taken from the shared
 * DeviceQuirkAccess.QUIRKS at construction.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import java.util.concurrent.Executor;

/** Processes captured images on its executor, minding the device's quirks. */
public final class ProcessingNode {
  public final Executor executor;
  public final QuirkList quirks = DeviceQuirkAccess.QUIRKS;

  public ProcessingNode(Executor executor, CameraCharacteristics characteristics) {
    this.executor = executor;
  }
}
