/*
 * A Runnable that closes the handle's reader; a null handle means the node has no reader for that
 * role, and nothing is done.
 */
package unnamed;

/** Closes a node's reader (role 0 main, 1 postview, 2 secondary), if it has one. */
public final class ReaderRelease implements Runnable {
  public final ReaderHandle handle;
  public final int role;

  public ReaderRelease(ReaderHandle handle, int role) {
    this.handle = handle;
    this.role = role;
  }

  @Override
  public void run() {
    if (handle != null) handle.reader.close();
  }
}
