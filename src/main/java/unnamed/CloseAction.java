package unnamed;

/** Kind 9: closes an output. */
public final class CloseAction implements Runnable {
  public final int kind;
  public final SurfaceOutput output;

  public CloseAction(int kind, SurfaceOutput output) {
    this.kind = kind;
    this.output = output;
  }

  @Override
  public void run() {
    output.close();
  }
}
