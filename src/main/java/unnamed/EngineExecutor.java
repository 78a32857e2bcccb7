/*
 * Forwards every send and handler registration unchanged to the messenger it was given, so
 * channels built on it share that messenger's handler table and reply ids.
 */
package unnamed;

import java.nio.ByteBuffer;

/** The engine's Dart executor: it hands every message on to its messenger. */
public final class EngineExecutor implements MessengerHost {
  /**
   * Typed as the interface, though the constructor takes an EngineMessenger in particular.
   */
  public final MessengerHost messenger;

  public EngineExecutor(EngineMessenger messenger) {
    this.messenger = messenger;
  }

  @Override
  public void send(String channel, ByteBuffer message, ReplyBridge callback) {
    messenger.send(channel, message, callback);
  }

  @Override
  public void setHandler(String channel, HandlerBridge handler) {
    messenger.setHandler(channel, handler);
  }

  @Override
  public void setHandlerWithQueue(String channel, HandlerBridge handler, HandlerQueue queue) {
    // The queue passes through unchanged; null means direct delivery in the messenger.
    messenger.setHandlerWithQueue(channel, handler, queue);
  }
}
