/*
 * Callback given one SurfaceResult when a surface request ends.
 */
package unnamed;

/** Takes the result of a surface request. */
public interface SurfaceResultConsumer {
  void accept(SurfaceResult result);
}
