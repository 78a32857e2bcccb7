package unnamed;

/** Copies what a capture request needs from a use case's config into a builder. */
public interface CaptureOptionUnpacker {
  void unpack(CaptureConfig config, CaptureConfigBuilder builder);
}
