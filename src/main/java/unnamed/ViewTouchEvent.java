package unnamed;

import android.view.MotionEvent;

/** A touch for the platform view viewId. */
public class ViewTouchEvent {
  public final int viewId;
  public final MotionEvent motion;

  public ViewTouchEvent(int viewId, MotionEvent motion) {
    this.viewId = viewId;
    this.motion = motion;
  }
}
