package unnamed;

/** An event for the platform view viewId, forwarded to the older path with a ViewEventCallback. */
public class ViewEventRequest {
  public final int viewId;

  public ViewEventRequest(int viewId) {
    this.viewId = viewId;
  }
}
