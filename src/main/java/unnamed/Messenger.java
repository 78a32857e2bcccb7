/*
 * send posts bytes to a channel with a reply callback; setHandler binds a handler to a channel's
 * incoming messages, and setHandlerWithQueue also names the queue it runs on.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Sends binary messages to Dart and routes Dart's messages to the handler of their channel. */
public interface Messenger {
  void send(String channel, ByteBuffer message, ReplyBridge callback);

  void setHandler(String channel, HandlerBridge handler);

  void setHandlerWithQueue(String channel, HandlerBridge handler, HandlerQueue queue);
}
