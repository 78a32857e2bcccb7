/*
 * Hosts the engine fragment and feeds system back gestures into backDispatcher. onCreate registers
 * the gesture callback on API 34 and later, then creates the fragment registry and adds an
 * EngineFragment under the tag flutter_fragment when the registry finds none. The registry's
 * stateSaved flag follows the lifecycle: it is set in onSaveInstanceState and cleared in onStart.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedDispatcher;

/** The activity that hosts the Flutter fragment in its fragment manager. */
public abstract class HostActivity extends Activity implements CallbackOwner, BackHandler {
  public final MultiStateHolder backDispatcher = new MultiStateHolder(this);
  public EngineFragment flutterFragment;
  private FragmentRegistry fragments;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= 34) {
      getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackAnimationCallback() {
        @Override
        public void onBackStarted(BackEvent e) {
          // The gesture's touch point, progress and swipe edge are copied into a BackProgress for
          // the dispatcher.
          backDispatcher.handleBackStarted(HostActivity.this, new BackProgress(e.getTouchX(), e.getTouchY(), e.getProgress(), e.getSwipeEdge()));
        }

        @Override
        public void onBackInvoked() {
          ((BackDispatcher) backDispatcher.secondary).activePriority = 0;
          onBackPressed();
        }

        @Override
        public void onBackCancelled() {
          // The gesture ended, so the next one may start.
          ((BackDispatcher) backDispatcher.secondary).activePriority = 0;
        }
      });
    }
    fragments = new FragmentRegistry(this);
    flutterFragment = (EngineFragment) fragments.findFragmentByTag("flutter_fragment");
    if (flutterFragment == null) {
      flutterFragment = new EngineFragment();
      new TransactionRecord(fragments).add(android.R.id.content, flutterFragment, "flutter_fragment").commit(false);
      // Running pending actions at once adds the fragment before onCreate returns.
      fragments.runPendingActions(false);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    fragments.stateSaved = false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    fragments.stateSaved = true;
  }

  public FragmentRegistry fragmentManager() {
    return fragments;
  }

  public void configureFlutterEngine(EngineHandle engine) {
    Plugins.registerAll(engine);
  }
}
