/*
 * Mutable fields with no logic; showPrompt needs executor, callback, promptInfo and cryptoObject
 * set before it runs, while negativeTextOverride may stay null.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The state of one activity's biometric prompt, shared by the caller and the prompt fragment. */
public final class PromptViewModel {
  public Executor executor;
  public SigningCallback callback;
  public PromptSettings promptInfo;
  public MultiStateHolder cryptoObject;
  public String negativeTextOverride;
  public boolean ignoringCancel;
  public boolean delayingPrompt;
}
