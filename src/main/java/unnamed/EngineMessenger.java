/*
 * Carries platform messages both ways: send hands outgoing messages to FlutterJNI with a reply id,
 * handleMessageFromDart gives incoming ones to the channel's handler, and
 * handlePlatformMessageResponse matches Dart's replies to waiting callbacks. Both maps are plain
 * HashMaps with no locking.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.HashMap;

/** The one messenger between the app and the engine: one handler per channel, replies by id. */
public final class EngineMessenger implements MessengerHost {
  public final FlutterJNI jni;
  /**
   * Each value is {handler, queue}; the queue slot is null when messages are delivered directly.
   */
  private final HashMap<String, Object[]> handlers = new HashMap<>();
  private final HashMap<Integer, ReplyBridge> pendingReplies = new HashMap<>();
  /**
   * Ids start at 1, so 0 always means that no reply is expected.
   */
  private int nextReplyId = 1;

  public EngineMessenger(FlutterJNI jni) {
    this.jni = jni;
  }

  @Override
  public void send(String channel, ByteBuffer message, ReplyBridge callback) {
    int replyId = 0;
    if (callback != null) {
      // The first send with a callback gets id 1 and the next gets 2; a send without a callback
      // dispatches 0 and stores nothing.
      replyId = nextReplyId++;
      pendingReplies.put(replyId, callback);
    }
    jni.dispatchPlatformMessage(channel, message, replyId);
  }

  @Override
  public void setHandler(String channel, HandlerBridge handler) {
    setHandlerWithQueue(channel, handler, null);
  }

  @Override
  public void setHandlerWithQueue(String channel, HandlerBridge handler, HandlerQueue queue) {
    if (handler == null) {
      // Unregistering makes later messages on this channel get an empty reply.
      handlers.remove(channel);
    } else {
      // A new registration replaces any earlier handler and queue for the channel.
      handlers.put(channel, new Object[] {handler, queue});
    }
  }

  /** A message from Dart: its channel's handler gets it, and the reply goes back under replyId. */
  public void handleMessageFromDart(String channel, ByteBuffer message, int replyId) {
    Object[] entry = handlers.get(channel);
    // The reply is built up front, so every path answers under Dart's id.
    ReplyBridge reply = new ReplyBridge(2, jni, replyId);
    if (entry == null) {
      // Without a handler the message is still answered, with null, so the sender's reply id is
      // not left open.
      reply.reply(null);
      return;
    }
    HandlerBridge handler = (HandlerBridge) entry[0];
    // With a queue, delivery runs on its executor; without one, the handler runs on the calling
    // thread.
    if (entry[1] != null) {
      ((HandlerQueue) entry[1]).dispatch(() -> handler.onMessage(message, reply));
    } else {
      handler.onMessage(message, reply);
    }
  }

  /** Dart's reply to a message that the app sent. */
  public void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
    // Removing the callback makes it run at most once; unknown, repeated and zero ids find nothing
    // and are ignored.
    ReplyBridge callback = pendingReplies.remove(replyId);
    if (callback != null) {
      callback.reply(reply);
    }
  }
}
