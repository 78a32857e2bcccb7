/*
 * Hosts the engine in a fragment: onAttach creates the HostDelegate and registers a back listener,
 * onCreateView builds a focusable view tied to the engine's text-input channel, and isAttachedFor
 * lets callers check first that the delegate exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The Flutter fragment: its delegate makes the engine, and its view takes the engine's text input. */
public class EmbeddedFragment extends HostedFragment {
  public HostDelegate delegate;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The delegate is made here, so onCreateView, which reads delegate.engine, must come after
    // onAttach.
    delegate = new HostDelegate(this);
    delegate.onAttach(activity);
    // A back listener is registered only when the host is a HostActivity; other hosts get none.
    if (activity instanceof HostActivity) {
      ((HostActivity) activity).backDispatcher.register(new BackListener(0, this));
    }
  }

  /** A plain view stands for the engine's renderer. */
  @Override
  public View onCreateView(Context context) {
    View view = new View(context);
    view.setFocusable(true);
    // Focusable in touch mode, so the requestFocus made before showing the keyboard can succeed
    // while the user is touching the screen.
    view.setFocusableInTouchMode(true);
    ChannelHolder textInputChannel = (ChannelHolder) delegate.engine.textInput.first;
    // The holder is not stored; it is built from the view, the input method manager and the
    // channel's handler.
    new TaggedHolder(view, context.getSystemService(InputMethodManager.class), (DelegatingHandler) textInputChannel.handler);
    return view;
  }

  public boolean isAttachedFor(String event) {
    // A null delegate means onAttach has not run; isAttachedFor("onBackPressed") then logs a
    // warning naming that event and returns false.
    if (delegate == null) {
      Log.w("FlutterFragment", "FlutterFragment " + hashCode() + " " + event + " called while not attached.");
      return false;
    }
    return true;
  }
}
