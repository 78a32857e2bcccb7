/*
 * Rethrows VM errors, ThreadDeath and linkage errors unchanged and returns normally for anything
 * else, letting the caller handle ordinary failures.
 */
package unnamed;

/** Rethrows only the errors that no stream may swallow. */
public final class FatalErrors {
  private FatalErrors() {}

  public static void throwIfFatal(Throwable error) {
    if (error instanceof VirtualMachineError) throw (VirtualMachineError) error;
    if (error instanceof ThreadDeath) throw (ThreadDeath) error;
    if (error instanceof LinkageError) throw (LinkageError) error;
  }
}
