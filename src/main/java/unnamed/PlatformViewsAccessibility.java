package unnamed;

/** What the accessibility bridge asks of the platform views. */
public interface PlatformViewsAccessibility {
  android.view.View findView(int viewId);

  boolean isViewDisposed(int viewId);

  void setViewListener(io.flutter.view.e bridge);

  void resetViews();
}
