package unnamed;

/** An output surface handed to a processor; closed when the processor is done with it. */
public class SurfaceOutput extends DeferredSurface {}
