package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;

/**
 * Folded callback. Kind 27 answers flutter/processtext for the holder in owner.
 */
public class CallbackHandler extends ChannelHandler {
  public final Object owner;

  public CallbackHandler(int kind, Object owner) {
    super(null, kind);
    this.owner = owner;
  }

  @Override
  public void onMethodCall(String method, Object arguments, ChannelResult result) {
    if (role == 27 && "ProcessText.queryTextActions".equals(method)) {
      PackageManager packageManager = (PackageManager) ((TaggedHolder) owner).first;
      Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
      HashMap<String, String> actions = new HashMap<>();
      for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
        actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
      }
      result.success(actions);
    } else {
      result.notImplemented();
    }
  }

  // Role 40 is a stream's error action, which hands the error to the ItemConsumer in
  // owner; role 41 is the callback that a queued BLE operation runs with (QueueOperation.run).
  public void accept(Throwable error) {
    ((ItemConsumer) owner).accept(error);
  }
}
