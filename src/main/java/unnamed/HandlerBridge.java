/*
 * Turns channel bytes into handler calls. Role 11 decodes with the codec in the owner's tertiary
 * slot and hands on a wrapped reply; any other role is taken as a method call decoded by the owner
 * channel's codec. Failures are logged and still answered: null for messages, an error result for
 * method calls.
 */
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Binary handler of a channel. Role 11 decodes a message channel's message for its
 * IncomingHandler; role 4 decodes a method call for its ChannelHandler.
 */
public final class HandlerBridge {
  public final Object owner;
  public final Object handler;
  public final int role;

  /**
   * The boolean argument is not stored.
   */
  public HandlerBridge(Object owner, Object handler, int role, boolean unused) {
    this.owner = owner;
    this.handler = handler;
    this.role = role;
  }

  public void onMessage(ByteBuffer message, ReplyBridge reply) {
    if (role == 11) {
      try {
        ((IncomingHandler) handler).onMessage(((PayloadCodec) ((MultiStateHolder) owner).tertiary).decode(message),
            new ReplyBridge(1, owner, reply));
      } catch (RuntimeException e) {
        Log.e("BasicMessageChannel", "Failed to handle message", e);
        // Answering null keeps the sender's reply id from being left open.
        reply.reply(null);
      }
      return;
    }
    // Every role other than 11 takes this path.
    TextInputCodec codec = (TextInputCodec) ((ChannelHolder) owner).third;
    // The result is built before decoding, so a failed decode can still be answered through it.
    ChannelResult result = new ChannelResult(codec, reply);
    try {
      Object[] call = codec.decodeMethodCall(message);
      ((ChannelHandler) handler).onMethodCall((String) call[0], call[1], result);
    } catch (Exception e) {
      Log.e("MethodChannel", "Failed to handle method call", e);
      // Catches checked exceptions as well and answers with code "error" and the exception's
      // message.
      result.error("error", e.getMessage(), null);
    }
  }
}
