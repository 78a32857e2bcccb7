/*
 * Opens the root table of a flatbuffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Root table of the emoji metadata flatbuffer: its list of entries is field 6. */
public final class MetadataTable extends GlyphTable {
  public MetadataTable(ByteBuffer buffer) {
    // Switches the buffer to little-endian, then adds the int found at the buffer's position to
    // that position: an int of 12 at position 0 puts the table at 12.
    super(buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(buffer.position()) + buffer.position(), buffer);
  }
}
