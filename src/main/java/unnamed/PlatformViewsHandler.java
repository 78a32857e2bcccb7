/*
 * The calls the platform-views channel hands to its handler: creating, sizing, scrolling, clearing
 * and disposing views by id, routing touch events, and reporting whether surface control is
 * enabled.
 */
package unnamed;

/** The platform-views channel's calls. */
public interface PlatformViewsHandler {
  void createPlatformView(ViewCreationRequest request);

  void onPlatformViewCreate(ViewCreationRequest request);

  long getViewId(ViewCreationRequest request);

  void disposeView(int viewId);

  void onSizeChanged(int viewId, int value);

  void onScrollEvent(int viewId, double x, double y);

  void clearView(int viewId);

  void handleViewEvent(ViewTouchEvent event);

  void forwardViewEvent(ViewEventRequest request, ViewEventCallback callback);

  void setStateFlag(boolean isModified);

  boolean isSurfaceControlEnabled();
}
