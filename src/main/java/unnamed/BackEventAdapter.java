package unnamed;

import android.window.BackEvent;

/** Turns a gesture's progress into the framework's BackEvent (API 34+). */
public final class BackEventAdapter {
  public final BackProgress progress;

  public BackEventAdapter(BackProgress progress) {
    this.progress = progress;
  }

  public BackEvent toBackEvent() {
    return new BackEvent(progress.touchX, progress.touchY, progress.progress, progress.swipeEdge);
  }
}
