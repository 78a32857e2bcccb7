/*
 * A text annotation of kind LOCALE over a start and end range, adding its language tag.
 */
package unnamed;

/** A locale annotation carrying its BCP-47 language tag. */
public final class LocaleAnnotation extends TextAnnotation {
  public final String languageTag;

  public LocaleAnnotation(String languageTag, int start, int end) {
    super(Kind.LOCALE, start, end);
    this.languageTag = languageTag;
  }
}
