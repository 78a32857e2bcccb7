/*
 * Dispatches one reply by role, reading first and second as each branch's casts require, so a role
 * paired with the wrong objects fails with ClassCastException. Role 1 passes its encoded bytes on
 * to the ReplyBridge held in second, so a chain can end in a role 2 bridge that reaches the
 * engine.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;

/**
 * A reply on its way. Role 0 decodes Dart's reply for a message channel's ReplyCallback, role 1
 * encodes a message channel's answer, role 2 hands the bytes to the engine under the reply id,
 * role 3 decodes Dart's reply to a method call.
 */
public final class ReplyBridge {
  public final int role;
  public final Object first;
  public final Object second;

  public ReplyBridge(int role, Object first, Object second) {
    this.role = role;
    this.first = first;
    this.second = second;
  }

  public void reply(Object reply) {
    switch (role) {
      case 0:
        ((ReplyCallback) second).removeSettingsConfig(((PayloadCodec) ((MultiStateHolder) first).tertiary).decode((ByteBuffer) reply));
        return;
      case 1:
        ((ReplyBridge) second).reply(((PayloadCodec) ((MultiStateHolder) first).tertiary).encode(reply));
        return;
      // The reply must already be a ByteBuffer here, and second is the engine's reply id as an
      // Integer.
      case 2:
        ((FlutterJNI) first).invokePlatformMessageResponseCallback((Integer) second, (ByteBuffer) reply);
        return;
      // Every role other than 0, 1 and 2 lands here and reads first as a ChannelHolder whose third
      // field is the codec.
      default:
        ((ReplyCallback) second).removeSettingsConfig(((TextInputCodec) ((ChannelHolder) first).third).decode((ByteBuffer) reply));
    }
  }
}
