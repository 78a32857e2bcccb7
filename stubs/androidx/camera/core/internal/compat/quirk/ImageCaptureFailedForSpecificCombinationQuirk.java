// Stand-in for CameraX's quirk of this name (a marker type).
package androidx.camera.core.internal.compat.quirk;

/**
 * Unlike CameraX's class, this one implements no Quirk interface.
 */
public class ImageCaptureFailedForSpecificCombinationQuirk {}
