/*
 * Trie keyed by codepoint; put walks and grows one level per codepoint, and the node for the last
 * codepoint holds the entry.
 */
package unnamed;

import java.util.HashMap;

/** Trie node keyed by codepoint; a node ending a sequence holds its entry. */
public final class GlyphTrie {
  public final HashMap<Integer, GlyphTrie> children;
  public GlyphEntry entry;

  public GlyphTrie(int capacity) {
    children = new HashMap<>(capacity);
  }

  /** Puts entry under its codepoints start..end (inclusive). */
  public void put(GlyphEntry entry, int start, int end) {
    // A missing child is made on demand, sized for a single child.
    GlyphTrie child = children.computeIfAbsent(entry.codepointAt(start), k -> new GlyphTrie(1));
    // With codepoints [A, B], put(e, 0, 1) builds root to A to B and sets B's entry to e; putting
    // another entry with the same sequence replaces it.
    if (end > start) {
      child.put(entry, start + 1, end);
    } else {
      child.entry = entry;
    }
  }
}
