package unnamed;

/** The camera's default use-case configs by capture type. */
public interface CameraConfigSource extends ConfigFactory {}
