/*
 * Reads flatbuffer tables: offset finds a field through the table's vtable, and element turns a
 * vector field into element positions.
 */
package unnamed;

import java.nio.ByteBuffer;

/** A flatbuffer table at position in buffer. */
public class GlyphTable {
  public final int position;
  public final ByteBuffer buffer;

  public GlyphTable(int position, ByteBuffer buffer) {
    this.position = position;
    this.buffer = buffer;
  }

  /** Offset of a field from the table start, through the vtable; 0 when the field is absent. */
  public int offset(int field) {
    // A table starts with a signed offset back to its vtable, which is subtracted from the table's
    // position.
    int vtable = position - buffer.getInt(position);
    // field is a byte offset into the vtable, and the first short is the vtable's size; with size
    // 8, field 10 reads as absent and gives 0.
    return field < buffer.getShort(vtable) ? buffer.getShort(vtable + field) : 0;
  }

  /** Position of element i of the int-sized vector in field. */
  public int element(int field, int i) {
    int at = position + offset(field);
    // The field holds an offset to the vector; adding 4 skips its length prefix and each element
    // is 4 bytes, so element 2 lies 12 bytes past the vector's start.
    return at + buffer.getInt(at) + 4 + 4 * i;
  }
}
