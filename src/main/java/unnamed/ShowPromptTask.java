/*
 * Wraps showPrompt as a Runnable so that it can be posted and run later.
 */
package unnamed;

/** Shows the fragment's prompt when run. */
public final class ShowPromptTask implements Runnable {
  public final PromptFragment fragment;

  public ShowPromptTask(PromptFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.showPrompt();
  }
}
