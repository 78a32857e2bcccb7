/*
 * Two-way conversion between message objects and byte buffers.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Encodes messages to bytes and back. */
public interface PayloadCodec {
  ByteBuffer encode(Object message);

  Object decode(ByteBuffer message);
}
