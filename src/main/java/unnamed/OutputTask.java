/*
 * A task that, when run, adds its output to the processor's output list; kind is stored but not
 * consulted in run.
 */
package unnamed;

/** Kind 12: registers an output with its processor. */
public final class OutputTask implements Runnable {
  public final int kind;
  public final SurfaceProcessorCore processor;
  public final SurfaceOutput output;

  public OutputTask(int kind, SurfaceProcessorCore processor, SurfaceOutput output) {
    this.kind = kind;
    this.processor = processor;
    this.output = output;
  }

  @Override
  public void run() {
    processor.outputs.add(output);
  }
}
