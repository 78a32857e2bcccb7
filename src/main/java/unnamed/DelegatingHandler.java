/*
 * Answers TextInput.show and TextInput.hide by showing or hiding the soft keyboard for the view
 * held in target; any other method, or a call made while target is still null, gets
 * notImplemented.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Kind 12 answers flutter/textinput for the channel's holder in owner, delegating to the text-input
 * holder of the Flutter view in target.
 */
public final class DelegatingHandler extends ChannelHandler {
  public final Object owner;
  /**
   * Starts null and is assigned after construction, so calls that arrive before that are answered
   * notImplemented.
   */
  public Object target;

  public DelegatingHandler(int kind, Object owner) {
    super(null, kind);
    this.owner = owner;
  }

  @Override
  public void onMethodCall(String method, Object arguments, ChannelResult result) {
    TaggedHolder textInput = (TaggedHolder) target;
    if (textInput == null || !("TextInput.show".equals(method) || "TextInput.hide".equals(method))) {
      result.notImplemented();
      return;
    }
    // The holder is read with the input method manager first and the view second.
    InputMethodManager inputMethodManager = (InputMethodManager) textInput.first;
    View view = (View) textInput.second;
    if ("TextInput.show".equals(method)) {
      // Focus is requested first because the input method shows the keyboard only for the view
      // that has focus.
      view.requestFocus();
      inputMethodManager.showSoftInput(view, 0);
    } else {
      // Hiding works through the view's window token, not the view itself, with no flags.
      inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
    // Both branches answer success with a null result.
    result.success(null);
  }
}
