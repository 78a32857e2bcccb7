package unnamed;

/** A back gesture's state: touch point, progress (0 to 1) and swipe edge. */
public final class BackProgress {
  public final float touchX;
  public final float touchY;
  public final float progress;
  public final int swipeEdge;

  public BackProgress(float touchX, float touchY, float progress, int swipeEdge) {
    this.touchX = touchX;
    this.touchY = touchY;
    this.progress = progress;
    this.swipeEdge = swipeEdge;
  }
}
