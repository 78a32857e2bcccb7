/*
 * Immutable wrapper around one fragment reference.
 */
package unnamed;

/** The manager's record of an active fragment. */
public final class FragmentState {
  public final HostedFragment fragment;

  public FragmentState(HostedFragment fragment) {
    this.fragment = fragment;
  }
}
