// Stand-in for the engine side of the older platform-views path: it records what is routed to it.
package io.flutter.plugin.platform;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ViewCreationRequest;
import unnamed.ViewEventCallback;
import unnamed.ViewEventRequest;
import unnamed.ViewTouchEvent;

public class c {
  /** Its channel handler (p0) and that handler's state (T) are this object here. */
  public final c p0 = this;
  public final c T = this;
  public boolean k0;
  public final io.flutter.view.e b0 = new io.flutter.view.e();
  /** Calls received, in order. */
  public final List<String> calls = new ArrayList<>();
  /** Views of this path by id. */
  public final HashMap<Integer, View> views = new HashMap<>();

  public void g(ViewCreationRequest request) {
    calls.add("create " + request.viewId);
  }

  public long z(ViewCreationRequest request) {
    calls.add("texture " + request.viewId);
    return request.viewId;
  }

  public void k(int viewId, double x, double y) {
    calls.add("offset " + viewId + " " + x + " " + y);
  }

  public void l(int viewId, int value) {
    calls.add("size " + viewId + " " + value);
  }

  public void t(int viewId) {
    calls.add("clear " + viewId);
  }

  public void A(int viewId) {
    calls.add("dispose " + viewId);
    views.remove(viewId);
  }

  public void C(ViewEventRequest request, ViewEventCallback callback) {
    calls.add("event " + request.viewId);
  }

  public void x(ViewTouchEvent event) {
    calls.add("touch " + event.viewId);
  }

  public boolean o(int viewId) {
    return !views.containsKey(viewId);
  }

  public View s(int viewId) {
    return views.get(viewId);
  }

  /** Detaches the accessibility bridge. */
  public void w() {
    b0.a = null;
  }
}
