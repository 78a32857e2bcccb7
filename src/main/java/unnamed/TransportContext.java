/*
 * Immutable value that holds only the backend name string.
 */
package unnamed;

/** The backend that events are sent to; its row in transport_contexts is found by backend_name. */
public class TransportContext {
  public final String backendName;

  public TransportContext(String backendName) {
    this.backendName = backendName;
  }
}
