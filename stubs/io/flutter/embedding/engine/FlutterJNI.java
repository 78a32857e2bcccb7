// Stand-in for the Flutter engine's native side: it records what the app hands to the engine.
package io.flutter.embedding.engine;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterJNI {
  /** Log lines handed to the engine. */
  public static final List<String> logLines = new ArrayList<>();
  /** Messages sent to Dart: channel, message and reply id. */
  public final List<Object[]> messagesToDart = new ArrayList<>();
  /** Replies to Dart's messages by reply id. */
  public final Map<Integer, ByteBuffer> replies = new HashMap<>();
  public boolean surfaceControlEnabled;

  public static void a(String line) {
    logLines.add(line);
    Log.i("flutter", line);
  }

  public boolean IsSurfaceControlEnabled() {
    return surfaceControlEnabled;
  }

  /**
   * The real FlutterJNI passes the message to the native engine; here nothing reaches Dart and no
   * reply comes back.
   */
  public void dispatchPlatformMessage(String channel, ByteBuffer message, int replyId) {
    messagesToDart.add(new Object[] {channel, message, replyId});
  }

  public void invokePlatformMessageResponseCallback(int replyId, ByteBuffer reply) {
    replies.put(replyId, reply);
  }
}
