/*
 * Reads one entry of the flatbuffer metadata in the holder's primary slot; each call resolves the
 * table again from the buffer instead of caching it.
 */
package unnamed;

/** Entry index of the metadata list held in the holder's primary slot. */
public final class GlyphEntry {
  public final MultiStateHolder holder;
  public final int index;

  public GlyphEntry(MultiStateHolder holder, int index) {
    this.holder = holder;
    this.index = index;
  }

  public GlyphTable table() {
    MetadataTable meta = (MetadataTable) holder.primary;
    // The vector element holds an offset relative to its own position, so adding the two gives the
    // entry table's start.
    int at = meta.element(6, index);
    return new GlyphTable(at + meta.buffer.getInt(at), meta.buffer);
  }

  /** The i-th codepoint of the entry's sequence (field 16). */
  public int codepointAt(int i) {
    GlyphTable t = table();
    // Reads the i-th int of the entry's field-16 vector; i is not checked against the vector
    // length.
    return t.buffer.getInt(t.element(16, i));
  }
}
