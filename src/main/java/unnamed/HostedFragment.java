/*
 * A minimal fragment that gets a random id and a child registry when created, and its host
 * activity only in onAttach. Until onAttach runs, getContext returns null and getString fails, so
 * subclasses must attach first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.UUID;

/** A fragment of the project's fragment manager. */
public class HostedFragment {
  public final String who = UUID.randomUUID().toString();
  public final FragmentRegistry childManager = new FragmentRegistry(null);
  public String tag;
  public boolean added;
  public boolean retainInstance;
  public Activity host;

  public Context getContext() {
    return host;
  }

  public final String getString(int resId) {
    return host.getString(resId);
  }

  /** Attaches the fragment to its host activity; subclasses create their state here. */
  public void onAttach(Activity activity) {
    host = activity;
    // The child registry shares the parent's host activity.
    childManager.host = activity;
  }

  /** Answers the fragment's view, or null for a fragment without one. */
  public View onCreateView(Context context) {
    return null;
  }
}
