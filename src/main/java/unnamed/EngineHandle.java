/*
 * Wires the engine's messaging: one EngineMessenger over a new FlutterJNI, wrapped by an executor,
 * and holders built on that executor for back gestures and text input, plus one given the package
 * manager, which is not kept.
 */
package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

/** The engine: its Dart executor with the messenger, and the engine's own channels. */
public final class EngineHandle {
  public final EngineExecutor executor;
  public final ChannelHolder backGestureChannel;
  public final TaggedHolder textInput;

  public EngineHandle(Context context) {
    // All channels below share this single executor, and so one handler table.
    executor = new EngineExecutor(new EngineMessenger(new FlutterJNI()));
    backGestureChannel = new ChannelHolder(executor, "flutter/backgesture", TextInputCodec.INSTANCE, 5);
    textInput = new TaggedHolder(executor);
    new TaggedHolder(executor, context.getPackageManager());
  }
}
