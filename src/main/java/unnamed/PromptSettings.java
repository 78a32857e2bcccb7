/*
 * Immutable prompt texts, the title and the negative-button text, plus a kind number; showPrompt
 * reads the two texts.
 */
package unnamed;

/** The prompt's texts (kind 16: a crypto-bound biometric prompt). */
public final class PromptSettings {
  public final int kind;
  public final String title;
  public final String negativeText;

  public PromptSettings(int kind, String title, String negativeText) {
    this.kind = kind;
    this.title = title;
    this.negativeText = negativeText;
  }
}
