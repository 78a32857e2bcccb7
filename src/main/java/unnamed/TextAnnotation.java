/*
 * Immutable tagged span whose end is exclusive; for example, start 2 and end 5 cover three
 * characters.
 */
package unnamed;

/** A span of text [start, end) marked with a kind. */
public class TextAnnotation {
  public enum Kind { VERBATIM, LOCALE, OTHER }

  public final Kind kind;
  public final int start;
  public final int end;

  public TextAnnotation(Kind kind, int start, int end) {
    this.kind = kind;
    this.start = start;
    this.end = end;
  }
}
